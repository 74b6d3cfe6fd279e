/*
 * Holds one freight transport document row, filled column by column through the field map in
 * ConhecimentoTransporteDAO, and turns its raw codes into enums and a text key. getTipoFreteEnum
 * and getSituacaoEnum read the stored code strings each time they are called. getIdentificacao
 * builds its key from nempresa, dataEmissaoUtilizacao and nseqVendasComprasTransp on the first
 * call and keeps it, so those three must be set first; later changes to them do not alter the kept
 * key. getDocumentosVinculados queries ConhecimentoTransporteSaidaDAO with this object the first
 * time the list is still null, unless setDocumentosVinculados supplied one beforehand.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoFrete;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;

import java.math.BigDecimal;
import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.exception.NoveltyException;
import novelty.function.DateTimeUtilString;
import novelty.function.UtilFunc;

public class ConhecimentoTransporte extends BasicPojo {

	private static final long serialVersionUID = 2635788231736808615L;
	
	private String nempresa;
	private String referenciaEmissao;
	/**
	 * Date kept as text, as produced by the query's date-to-string conversion; getIdentificacao
	 * reformats it as yyyyMMdd.
	 */
	private String dataEmissaoUtilizacao;
	/**
	 * Row sequence number and last part of the identificacao key; the entry query fills it from
	 * NSEQCOMPRASCTRANSP under an alias.
	 */
	private Integer nseqVendasComprasTransp;
	private boolean transpSaida;
	
	private String cnpjTransp;
	private String ieTransp;
	private String ufTransp;
	
	private String modelo;
	private String serie;
	private String subSerie;
	private String numero;
	
	private String cfop;
	/**
	 * Besides being a plain value, getTipoFreteEnum reads it to choose the freight type when
	 * tipoFrete is blank, so it must be set in that case.
	 */
	private BigDecimal vrTotal;
	private BigDecimal icmsBaseCalculo;
	private BigDecimal icmsVrImposto;
	private BigDecimal icmsVrIsentoNTrib;
	private BigDecimal icmsVrOutros;
	
	/**
	 * Raw status code read from SITUACAODOC; getSituacaoEnum groups its values.
	 */
	private String situacao;
	
	private String cnpjForCli;
	private String ieForCli;
	private String ufForCli;
	
	/**
	 * Numeric freight type stored as text; getTipoFreteEnum parses it with Integer.valueOf.
	 */
	private String tipoFrete;
	
	private String dtEntrada;
	
	private String cstPIS;
	private String cstCOFINS;
	
	private String chaveCTe;
	private Integer tipoCTe;
	
	private BigDecimal vrPIS;
	private BigDecimal aliqPIS;
	private BigDecimal vrPISST;
	private BigDecimal vrBaseCOFINS;
	private BigDecimal vrCOFINS;
	private BigDecimal aliqCOFINS;
	private BigDecimal vrCOFINSST;
	private BigDecimal vrBasePIS;
	
	/**
	 * Cached key; blank means not built yet, and getIdentificacao builds it on demand.
	 */
	private String identificacao;
	
	/**
	 * Null means not loaded yet; getDocumentosVinculados fills it on first access.
	 */
	private List<EntradaSaida> documentosVinculados;

	
	
	/**
	 * @return the dtEntrada
	 */
	public String getDtEntrada() {
		return dtEntrada;
	}

	/**
	 * @param dtEntrada the dtEntrada to set
	 */
	public void setDtEntrada(String dtEntrada) {
		this.dtEntrada = dtEntrada;
	}
	
	/**
	 * @return the icmsVrIsentoNTrib
	 */
	public BigDecimal getIcmsVrIsentoNTrib() {
		return icmsVrIsentoNTrib;
	}

	/**
	 * @param icmsVrIsentoNTrib the icmsVrIsentoNTrib to set
	 */
	public void setIcmsVrIsentoNTrib(BigDecimal icmsVrIsentoNTrib) {
		this.icmsVrIsentoNTrib = icmsVrIsentoNTrib;
	}

	public String getDataEmissaoUtilizacao() {
		return dataEmissaoUtilizacao;
	}

	public void setDataEmissaoUtilizacao(String dataEmissaoUtilizacao) {
		this.dataEmissaoUtilizacao = dataEmissaoUtilizacao;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSubSerie() {
		return subSerie;
	}
	
	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public BigDecimal getVrTotal() {
		return vrTotal;
	}

	public void setVrTotal(BigDecimal vrTotal) {
		this.vrTotal = vrTotal;
	}

	public BigDecimal getIcmsBaseCalculo() {
		return icmsBaseCalculo;
	}

	public void setIcmsBaseCalculo(BigDecimal icmsBaseCalculo) {
		this.icmsBaseCalculo = icmsBaseCalculo;
	}

	public BigDecimal getIcmsVrImposto() {
		return icmsVrImposto;
	}

	public void setIcmsVrImposto(BigDecimal icmsVrImposto) {
		this.icmsVrImposto = icmsVrImposto;
	}

	public BigDecimal getIcmsVrOutros() {
		return icmsVrOutros;
	}

	public void setIcmsVrOutros(BigDecimal icmsVrOutros) {
		this.icmsVrOutros = icmsVrOutros;
	}
	
	public String getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(String tipoFrete) {
		this.tipoFrete = tipoFrete;
	}
	
	/**
	 * A blank tipoFrete is derived from vrTotal: 12.50 gives outros and 0.00 gives semFrete,
	 * because compareTo ignores scale. Otherwise the text is parsed and passed to
	 * EnumTipoFrete.fromInt, so "1" becomes fromInt(1) and non-numeric text throws
	 * NumberFormatException.
	 */
	public EnumTipoFrete getTipoFreteEnum() {
		if (UtilFunc.isClear(getTipoFrete())) {
			if (this.getVrTotal().compareTo(new BigDecimal(0)) != 0) {
				return EnumTipoFrete.outros;
			} else {
				return EnumTipoFrete.semFrete;
			}
		}
		return EnumTipoFrete.fromInt(Integer.valueOf(this.getTipoFrete()));
	}

	public String getNempresa() {
		return nempresa;
	}

	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}

	public String getCnpjTransp() {
		return cnpjTransp;
	}

	public void setCnpjTransp(String cnpjTransp) {
		this.cnpjTransp = cnpjTransp;
	}

	public String getIeTransp() {
		return ieTransp;
	}

	public void setIeTransp(String ieTransp) {
		this.ieTransp = ieTransp;
	}

	public String getUfTransp() {
		return ufTransp;
	}

	public void setUfTransp(String ufTransp) {
		this.ufTransp = ufTransp;
	}

	public String getCnpjForCli() {
		return cnpjForCli;
	}

	public void setCnpjForCli(String cnpjForCli) {
		this.cnpjForCli = cnpjForCli;
	}

	public String getIeForCli() {
		return ieForCli;
	}

	public void setIeForCli(String ieForCli) {
		this.ieForCli = ieForCli;
	}

	public String getUfForCli() {
		return ufForCli;
	}

	public void setUfForCli(String ufForCli) {
		this.ufForCli = ufForCli;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	
	/**
	 * Blank gives null. "4" and "5" give cancelado, "1", "2" and "3" give
	 * lancamentoExtemporaneoNormal, and any other non-blank code, such as "0" or "8", falls
	 * through to normal. Matching uses equals, so only those exact strings are grouped.
	 */
	public EnumSituacaoNota getSituacaoEnum() {
		if (UtilFunc.isClear(this.getSituacao())) {
			return null;
		} else if ((this.getSituacao().equals("4")) || (this.getSituacao().equals("5"))) {
			return EnumSituacaoNota.cancelado;
		} else if ((this.getSituacao().equals("1")) || (this.getSituacao().equals("2")) || (this.getSituacao().equals("3"))) {
		    return EnumSituacaoNota.lancamentoExtemporaneoNormal;
		}
		return EnumSituacaoNota.normal;
	}

	/**
	 * The key is nempresa, a dash, the emission date as yyyyMMdd, another dash and the sequence.
	 * For example, nempresa "1" with sequence 57 gives "1-", the eight-digit date, then "-57".
	 * String concatenation writes a null nempresa or sequence as "null". The declared
	 * NoveltyException comes from DateTimeUtilString.formatDate. Once built, the key is returned
	 * unchanged, even if the source fields change later.
	 */
	public String getIdentificacao() throws NoveltyException {
		if (UtilFunc.isClear(identificacao)) {
			this.identificacao = this.getNempresa() + "-" + DateTimeUtilString.formatDate("yyyyMMdd", this.getDataEmissaoUtilizacao()) + "-" + this.getNseqVendasComprasTransp();
		}
		return this.identificacao; 
	}

	public void setNseqVendasComprasTransp(Integer nseqVendasComprasTransp) {
		this.nseqVendasComprasTransp = nseqVendasComprasTransp;
	}
	
	public Integer getNseqVendasComprasTransp() {
		return nseqVendasComprasTransp;
	}

	public String getCstPIS() {
		return cstPIS;
	}

	public void setCstPIS(String cstPIS) {
		this.cstPIS = cstPIS;
	}

	public String getCstCOFINS() {
		return cstCOFINS;
	}

	public void setCstCOFINS(String cstCOFINS) {
		this.cstCOFINS = cstCOFINS;
	}
	
	public String getChaveCTe() {
		return chaveCTe;
	}
	
	public void setChaveCTe(String chaveCTe) {
		this.chaveCTe = chaveCTe;
	}

	public BigDecimal getVrPIS() {
		return vrPIS;
	}

	public void setVrPIS(BigDecimal vrPIS) {
		this.vrPIS = vrPIS;
	}

	public BigDecimal getAliqPIS() {
		return aliqPIS;
	}

	public void setAliqPIS(BigDecimal aliqPIS) {
		this.aliqPIS = aliqPIS;
	}

	public BigDecimal getVrPISST() {
		return vrPISST;
	}

	public void setVrPISST(BigDecimal vrPISST) {
		this.vrPISST = vrPISST;
	}

	public BigDecimal getVrBaseCOFINS() {
		return vrBaseCOFINS;
	}

	public void setVrBaseCOFINS(BigDecimal vrBaseCOFINS) {
		this.vrBaseCOFINS = vrBaseCOFINS;
	}

	public BigDecimal getVrCOFINS() {
		return vrCOFINS;
	}

	public void setVrCOFINS(BigDecimal vrCOFINS) {
		this.vrCOFINS = vrCOFINS;
	}

	public BigDecimal getAliqCOFINS() {
		return aliqCOFINS;
	}

	public void setAliqCOFINS(BigDecimal aliqCOFINS) {
		this.aliqCOFINS = aliqCOFINS;
	}

	public BigDecimal getVrCOFINSST() {
		return vrCOFINSST;
	}

	public void setVrCOFINSST(BigDecimal vrCOFINSST) {
		this.vrCOFINSST = vrCOFINSST;
	}
	
	public BigDecimal getVrBasePIS() {
		return vrBasePIS;
	}
	
	public void setVrBasePIS(BigDecimal vrBasePIS) {
		this.vrBasePIS = vrBasePIS;
	}

	public Integer getTipoCTe() {
		return tipoCTe;
	}

	public void setTipoCTe(Integer tipoCTe) {
		this.tipoCTe = tipoCTe;
	}

	public String getReferenciaEmissao() {
		return referenciaEmissao;
	}

	public void setReferenciaEmissao(String referenciaEmissao) {
		this.referenciaEmissao = referenciaEmissao;
	}

	/**
	 * Loads linked documents lazily by handing this object to findSaidasVinculadas. A returned
	 * empty list is kept and not queried again. A null result leaves the field null, so the next
	 * call runs the query again.
	 */
	public List<EntradaSaida> getDocumentosVinculados() throws Exception {
		if (this.documentosVinculados == null) {
			documentosVinculados = ConhecimentoTransporteSaidaDAO.getInstance().findSaidasVinculadas(this);
		}
		return documentosVinculados;
	}

	/**
	 * Setting a list here skips the lazy query. Setting null makes the next
	 * getDocumentosVinculados call query again.
	 */
	public void setDocumentosVinculados(List<EntradaSaida> documentosVinculados) {
		this.documentosVinculados = documentosVinculados;
	}

	public boolean isTranspSaida() {
		return transpSaida;
	}

	public void setTranspSaida(boolean transpSaida) {
		this.transpSaida = transpSaida;
	}


}
