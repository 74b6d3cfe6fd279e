/*
 * Holds one export record of a company, as loaded by ExportacaoDAO, with dates kept as strings and
 * coded fields kept as integers that the Enum getters turn into enum values. The outbound
 * movements tied to the export, and the products of one of those movements, are fetched through
 * SaidaDAO and SaidaProdutoDAO the first time they are asked for and then kept in fields of this
 * object.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.exportacao;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoConhecimento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoDocumentoExportacao;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaProduto;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaProdutoDAO;

import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;

public class Exportacao extends BasicPojo {

	private static final long serialVersionUID = -713206417149337119L;
	
	private String nempresa;
	/**
	 * Dates are strings because ExportacaoDAO selects them already formatted through
	 * JDBCFunc.createSQLDateToString.
	 */
	private String dataAverbacao;
	private Integer tipoDocumentoExportacao;
	private String numeroDeclaracao;
	private String dataDeclaracao;
	private String numeroConhecimentoEmbarque;
	private String dataRegistroEmbarque;
	private Integer tipoConhecimento;
	private String dataRegistroExportacao;
	private String numeroRegistroExportacao;
	private Integer naturezaExportacao;
	private String codigoIBGEPais;
	
	/**
	 * These fields are lazy caches: saidas is filled by the first getSaidas call or by setSaidas,
	 * and saidaProdutos holds the products of just the movement stored in saidaDosProdutos.
	 */
	private List<EntradaSaida> saidas;
	private List<EntradaSaidaProduto> saidaProdutos;
	private EntradaSaida saidaDosProdutos;
	
	/**
	 * Queries SaidaDAO once and returns the same list afterwards; if the query yields null, the
	 * next call queries again, since the null check is what triggers loading.
	 */
	public List<EntradaSaida> getSaidas() throws Exception {
		if (this.saidas == null) {
			this.saidas = SaidaDAO.getInstance().findSaidasByExportacao(this);
		}
		return this.saidas;
	}
	
	/**
	 * Keeps products for a single movement at a time, compared by reference: asking for movement
	 * A, then B, then A again runs three queries, and a distinct object equal to the cached one
	 * also triggers a new query.
	 */
	public List<EntradaSaidaProduto> getSaidaProduto(EntradaSaida saida) throws Exception {
		if (this.saidaProdutos == null || this.saidaDosProdutos != saida) {
			this.saidaProdutos = SaidaProdutoDAO.getInstance().findSaidasByExportacao(this, saida);
			this.saidaDosProdutos = saida;
		}
		return this.saidaProdutos;
	}	
	
	/**
	 * Replaces the cached movements, so a later getSaidas returns this list without querying.
	 */
	public void setSaidas(List<EntradaSaida> saidas) {
		this.saidas = saidas;
	}

	public String getNempresa() {
		return this.nempresa;
	}
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}

	public String getDataAverbacao() {
		return this.dataAverbacao;
	}
	public void setDataAverbacao(String dataAverbacao) {
		this.dataAverbacao = dataAverbacao;
	}

	public Integer getTipoDocumentoExportacao() {
		return this.tipoDocumentoExportacao;
	}
	public void setTipoDocumentoExportacao(Integer tipoDocumentoExportacao) {
		this.tipoDocumentoExportacao = tipoDocumentoExportacao;
	}

	public EnumTipoDocumentoExportacao getTipoDocumentoExportacaoEnum() {
		return EnumTipoDocumentoExportacao.fromInt(this.getTipoDocumentoExportacao());
	}
	
	
	public String getNumeroDeclaracao() {
		return this.numeroDeclaracao;
	}
	public void setNumeroDeclaracao(String numeroDeclaracao) {
		this.numeroDeclaracao = numeroDeclaracao;
	}

	public String getDataDeclaracao() {
		return this.dataDeclaracao;
	}
	public void setDataDeclaracao(String dataDeclaracao) {
		this.dataDeclaracao = dataDeclaracao;
	}

	public String getNumeroConhecimentoEmbarque() {
		return this.numeroConhecimentoEmbarque;
	}
	public void setNumeroConhecimentoEmbarque(String numeroConhecimentoEmbarque) {
		this.numeroConhecimentoEmbarque = numeroConhecimentoEmbarque;
	}

	public String getDataRegistroEmbarque() {
		return this.dataRegistroEmbarque;
	}
	public void setDataRegistroEmbarque(String dataRegistroEmbarque) {
		this.dataRegistroEmbarque = dataRegistroEmbarque;
	}

	public Integer getTipoConhecimento() {
		return this.tipoConhecimento;
	}
	public void setTipoConhecimento(Integer tipoConhecimento) {
		this.tipoConhecimento = tipoConhecimento;
	}
	
	public EnumTipoConhecimento getTipoConhecimentoEnum() {
		return EnumTipoConhecimento.fromInt(this.tipoConhecimento);
	}

	public String getDataRegistroExportacao() {
		return this.dataRegistroExportacao;
	}
	public void setDataRegistroExportacao(String dataRegistroExportacao) {
		this.dataRegistroExportacao = dataRegistroExportacao;
	}

	public String getNumeroRegistroExportacao() {
		return this.numeroRegistroExportacao;
	}
	public void setNumeroRegistroExportacao(String numeroRegistroExportacao) {
		this.numeroRegistroExportacao = numeroRegistroExportacao;
	}

	public Integer getNaturezaExportacao() {
		return this.naturezaExportacao;
	}
	public void setNaturezaExportacao(Integer naturezaExportacao) {
		this.naturezaExportacao = naturezaExportacao;
	}
	
	/**
	 * Maps 0 to exportacaoDireta and 1 to exportacaoIndireta; null or any other code gives null.
	 */
	public NaturezaExportacaoEnum getNaturezaExportacaoEnum() {
		return NaturezaExportacaoEnum.fromInt(this.getNaturezaExportacao());
	}

	public String getCodigoIBGEPais() {
		return this.codigoIBGEPais;
	}
	public void setCodigoIBGEPais(String codigoIBGEPais) {
		this.codigoIBGEPais = codigoIBGEPais;
	}

}
