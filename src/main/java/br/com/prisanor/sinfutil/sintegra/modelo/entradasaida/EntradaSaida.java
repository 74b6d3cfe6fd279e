/*
 * Holds one entry or exit document record: company, date and sequence key fields, the
 * counterpart's identity and address, ICMS, IPI, ICMS-ST and charge totals, plus its item lists.
 * The grouped totals ("divisões") are built lazily from those items by EntradaSaidaFunc the first
 * time each getDivisoes* method is called, and then cached, so all items must be added before the
 * first call. Products and services share one backing list. Several getters turn stored string
 * codes into enums, and getNumero rewrites the stored number the first time it is read.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoAntecipacao;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoEmitente;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoFrete;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.exception.NoveltyException;
import novelty.function.BigDecimalUtil;
import novelty.function.DateTimeUtilString;
import novelty.function.TextFunc;
import novelty.function.UtilFunc;

/**
 * Plain data holder, except that the divisions, the identification and the exempt-plus-untaxed
 * sums are computed on first read and kept in their fields from then on.
 */
public class EntradaSaida extends BasicPojo{
	
	private static final long serialVersionUID = -713206417149337119L;
	
	/**
	 * Filled by getIdentificacao from the key fields when clear; no setter is shown, so it is only
	 * built there.
	 */
	private String identificacao;
	
	// chave
	private String nempresa;
	
	/**
	 * Receives the same raw value as numero in setNumero, but unlike numero it is never trimmed or
	 * padded, so it keeps the full length.
	 */
	private String numero8Digitos;	
	
	private String data;
	private String referencia;
	// chave	

	private Integer nseqVendasCompras;

	private String cnpjForCli;
	private String ieForCli;
	private String nro;
	private String Complemento;
	private String cep;	
	private String rsocialForCli;

	private String dataEmissaoRecebimento;
	
	private String dataSaidaEmissaoEnt;
	
	private String ufForCli;
	
	private String modelo;
	
	private String serie;
	
	private String numero;
		
	private String numeroCupom;
	private String cfopGeralProduto;
	private String cfopGeralServico;
	
	private String tipoEmitente;
	
	private BigDecimal vrTotal;
	
	private BigDecimal icmsBaseCalculo;
	private BigDecimal icmsVrImposto;
	private BigDecimal icmsVrIsento;
	private BigDecimal icmsVrNaoTributado;
	private BigDecimal icmsVrOutras;
	
	/**
	 * Stored as a numeric code in text; getSituacaoEnum maps it.
	 */
	private String situacao;
	
	// IPI
	private BigDecimal ipiBaseCalculo;
	private BigDecimal ipiVrImposto;
	private BigDecimal ipiVrIsento;
	private BigDecimal ipiVrOutras;		
	
	// IcmsST
	private BigDecimal icmsSTBase;
	private BigDecimal icmsSTVrImposto;
	
	// despesas acessórias
	private BigDecimal vrFrete;
	private BigDecimal vrOutrasDespAc;
	private BigDecimal vrSeguro;
	private BigDecimal vrReducaoICMS;
	private BigDecimal vrTotalServico;
	
	private String tipoDescNF;
	private String codigoAntecipacaoST;
	private String nroSerieMaqReg;
	private String subSerie;
	
	private String tipoFrete;

	private String tipoPagamentoRecebimento;
	private String obsNF;
	
	/**
	 * Cache for getIcmsVrIsentaNTrib; null means "not computed yet".
	 */
	private BigDecimal icmsVrIsentaNTrib;
	
	/**
	 * Shared by two getters: getIpiVrIsentoNtrib fills it when null, while getIpiVrIsentoNTrib and
	 * the setter read and write it directly.
	 */
	private BigDecimal ipiVrIsentoNTrib;
	
	private String chaveNFe;
	private String cooVinculadoNF;
	private String tipoDocumentoNF;
	
	/**
	 * Acumuladores de IPI, icms vr totais por CFOP, alíquota, tipo e OBS.
	 */
	private List<EntradaSaidaDivisaoProduto> divisoesProdutos;
	
	/**
	 * Acumuladores de IcmsST vr totais por CFOP, alíquota, tipo e OBS.
	 */
	private List<EntradaSaidaDivisaoProduto> divisoesProdutosST;
	
	/**
	 * Acumuladores de ISSQN vr totais por CFOP
	 */
	private List<EntradaSaidaDivisaoProduto> divisoesServicos;
	
	/**
	 * Built from the same product list as divisoesProdutos and divisoesProdutosST, only with a
	 * different generator.
	 */
	private List<EntradaSaidaDivisaoProduto> divisoesConvenioGNRE;
	
	/**
	 * Produtos para realizar o cálculo das divisões.
	 */
	private List<EntradaSaidaProduto> produtosCancelados;
	
	/**
	 * Produtos para realizar o cálculo das divisões.
	 */
	private List<EntradaSaidaProduto> produtos;	
	
	/**
	 * Uses the same generator as divisoesProdutos, applied to the cancelled items instead.
	 */
	private List<EntradaSaidaDivisaoProduto> divisoesProdutosCancelados;

	/**
	 * Computes once from getProdutos and caches the result; a null from the generator becomes an
	 * empty list, so callers never get null and the build is not repeated. Items added after the
	 * first call are not reflected, because the cached list is returned.
	 */
	public List<EntradaSaidaDivisaoProduto> getDivisoesProdutos() throws Exception{
		if(divisoesProdutos==null){
			divisoesProdutos=EntradaSaidaFunc.gerarDivisoesProdutos(getProdutos());
			if(divisoesProdutos==null){
				divisoesProdutos=new ArrayList<EntradaSaidaDivisaoProduto>();
			}
		}
		return divisoesProdutos;
	}
	
	/**
	 * Same lazy-cache pattern as getDivisoesProdutos, over the same product list but through the
	 * ST generator.
	 */
	public List<EntradaSaidaDivisaoProduto> getDivisoesProdutosST() throws Exception{
		if(divisoesProdutosST==null){
			divisoesProdutosST=EntradaSaidaFunc.gerarDivisoesProdutosST(getProdutos());
			if(divisoesProdutosST==null){
				divisoesProdutosST=new ArrayList<EntradaSaidaDivisaoProduto>();
			}
		}
		return divisoesProdutosST;
	}	

	/**
	 * getServicos returns the product list itself, so these groups are built from the same items
	 * as the product divisions.
	 */
	public List<EntradaSaidaDivisaoProduto> getDivisoesServicos() throws Exception{
		if(divisoesServicos==null){
			divisoesServicos=EntradaSaidaFunc.gerarDivisoesServicos(getServicos());
			if(divisoesServicos==null){
				divisoesServicos=new ArrayList<EntradaSaidaDivisaoProduto>();
			}
		}
		return divisoesServicos;
	}	
	
	/**
	 * Same lazy-cache pattern; an empty list stands in for a null result.
	 */
	public List<EntradaSaidaDivisaoProduto> getDivisoesConvenioGNRE() throws Exception{
		if(divisoesConvenioGNRE==null){
			divisoesConvenioGNRE=EntradaSaidaFunc.gerarDivisoesConvenioGNRE(getProdutos());
			if(divisoesConvenioGNRE==null){
				divisoesConvenioGNRE=new ArrayList<EntradaSaidaDivisaoProduto>();
			}
		}
		return divisoesConvenioGNRE;
	}
	
	/**
	 * Groups only the cancelled items; adding a cancelled item after this first call does not
	 * change the cached result.
	 */
	public List<EntradaSaidaDivisaoProduto> getDivisoesProdutosCancelados() throws Exception{
		if(divisoesProdutosCancelados==null){
			divisoesProdutosCancelados=EntradaSaidaFunc.gerarDivisoesProdutos(getProdutosCancelados());
			if(divisoesProdutosCancelados==null){
				divisoesProdutosCancelados=new ArrayList<EntradaSaidaDivisaoProduto>();
			}
		}
		return divisoesProdutosCancelados;
	}

	public BigDecimal getIpiBaseCalculo() {
		return ipiBaseCalculo;
	}
	
	public void setIpiBaseCalculo(BigDecimal ipiBaseCalculo) {
		this.ipiBaseCalculo = ipiBaseCalculo;
	}
	
	public BigDecimal getIpiVrImposto() {
		return ipiVrImposto;
	}
	
	public void setIpiVrImposto(BigDecimal ipiVrImposto) {
		this.ipiVrImposto = ipiVrImposto;
	}
	
	public BigDecimal getIpiVrIsento() {
		return ipiVrIsento;
	}
	
	public void setIpiVrIsento(BigDecimal ipiVrIsento) {
		this.ipiVrIsento = ipiVrIsento;
	}
	
	public BigDecimal getIpiVrOutras() {
		return ipiVrOutras;
	}
	
	public void setIpiVrOutras(BigDecimal ipiVrOutras) {
		this.ipiVrOutras = ipiVrOutras;
	}
	
	public BigDecimal getIcmsVrIsento() {
		return icmsVrIsento;
	}
	
	public void setIcmsVrIsento(BigDecimal icmsVrIsento) {
		this.icmsVrIsento = icmsVrIsento;
	}
	
	public BigDecimal getIcmsVrNaoTributado() {
		return icmsVrNaoTributado;
	}
	
	public void setIcmsVrNaoTributado(BigDecimal icmsVrNaoTributado) {
		this.icmsVrNaoTributado = icmsVrNaoTributado;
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

	public String getDataEmissaoRecebimento() {
		return dataEmissaoRecebimento;
	}
	
	public void setDataEmissaoRecebimento(String dataEmissaoRecebimento) {
		this.dataEmissaoRecebimento = dataEmissaoRecebimento;
	}
	
	public String getUfForCli() {
		return ufForCli;
	}
	
	public void setUfForCli(String ufForCli) {
		this.ufForCli = ufForCli;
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

	/**
	 * Clear values and the literal "N.IMP." pass through unchanged. Any other value must parse as
	 * an int, or NumberFormatException is thrown before any trimming. The result is written back
	 * to the field, so later calls see the normalized text.
	 */
	public String getNumero() {
		if (UtilFunc.isClear(numero)) return numero;
		if (numero.equals("N.IMP.")) return numero;
		int numeroAux = Integer.parseInt(numero);
		// mantém os 6 últimos dígitos ou completa com zeros à esquerda
		int difNumero = numero.length() - 6;
		if (difNumero>0){
			numero = numero.substring(difNumero, numero.length());
		}else{
			// Pads the parsed int rather than the text, so leading zeros are rebuilt: "0042"
			// becomes 42, then "000042".
			numero = TextFunc.completeLeft(String.valueOf(numeroAux), '0', 6);
		}
		return numero;
	}
	
	/**
	 * parseInt only checks that the value is numeric and throws if it is not; its result is
	 * discarded and the original string is returned untrimmed.
	 */
	public String getNumero8Digitos() {
		if (UtilFunc.isClear(numero8Digitos)) return numero8Digitos;
		if (numero8Digitos.equals("N.IMP.")) return numero8Digitos;
		Integer.parseInt(numero8Digitos);
		return numero8Digitos;
	}
	
	/**
	 * Writes both fields, so numero8Digitos keeps the full value while getNumero later shortens
	 * numero to six digits.
	 */
	public void setNumero(String numero) {
		this.numero8Digitos = numero;
		this.numero = numero;
	}
	
	public String getCfopGeralProduto() {
		return cfopGeralProduto;
	}

	public void setCfopGeralProduto(String cfopGeralProduto) {
		this.cfopGeralProduto = cfopGeralProduto;
	}

	public String getCfopGeralServico() {
		return cfopGeralServico;
	}

	public void setCfopGeralServico(String cfopGeralServico) {
		this.cfopGeralServico = cfopGeralServico;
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
	
	public BigDecimal getIcmsVrOutras() {
		return icmsVrOutras;
	}
	
	public void setIcmsVrOutras(BigDecimal icmsVrOutras) {
		this.icmsVrOutras = icmsVrOutras;
	}
	
	public String getSituacao() {
		return situacao;
	}
	
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	
	/**
	 * Clear gives null, "4" cancelado, "7" inutilizado and "10" denegado; any other non-clear
	 * code, including unexpected ones, falls to normal.
	 */
	public EnumSituacaoNota getSituacaoEnum(){
		if(UtilFunc.isClear(getSituacao())) return null;
		if(getSituacao().equals("4")) return EnumSituacaoNota.cancelado;
		if(getSituacao().equals("7")) return EnumSituacaoNota.inutilizado;
		if(getSituacao().equals("10")) return EnumSituacaoNota.denegado;
		return EnumSituacaoNota.normal;
	}

	public String getNempresa() {
		return nempresa;
	}
	
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}

	public String getData() {
		return data;
	}
	
	public void setData(String data) {
		this.data = data;
	}

	public String getReferencia() {
		return referencia;
	}
	
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public Integer getNseqVendasCompras() {
		return nseqVendasCompras;
	}
	
	public void setNseqVendasCompras(Integer nseqVendasCompras) {
		this.nseqVendasCompras = nseqVendasCompras;
	}

	public BigDecimal getIcmsSTBase() {
		return icmsSTBase;
	}
	
	public void setIcmsSTBase(BigDecimal icmsSTBase) {
		this.icmsSTBase = icmsSTBase;
	}
	
	public BigDecimal getIcmsSTVrImposto() {
		return icmsSTVrImposto;
	}
	
	public void setIcmsSTVrImposto(BigDecimal icmsSTVrImposto) {
		this.icmsSTVrImposto = icmsSTVrImposto;
	}
	
	public BigDecimal getVrFrete() {
		return vrFrete;
	}
	
	public void setVrFrete(BigDecimal vrFrete) {
		this.vrFrete = vrFrete;
	}
	
	public BigDecimal getVrOutrasDespAc() {
		return vrOutrasDespAc;
	}
	
	public void setVrOutrasDespAc(BigDecimal vrOutrasDespAc) {
		this.vrOutrasDespAc = vrOutrasDespAc;
	}
	
	public BigDecimal getVrSeguro() {
		return vrSeguro;
	}
	
	public void setVrSeguro(BigDecimal vrSeguro) {
		this.vrSeguro = vrSeguro;
	}
	
	public String getNumeroCupom() {
		return numeroCupom;
	}
	
	public void setNumeroCupom(String numeroCupom) {
		this.numeroCupom = numeroCupom;
	}
	
	/**
	 * Reads the numero field directly rather than getNumero, so the fallback is only six-digit if
	 * getNumero has already run on this instance.
	 */
	public String getNumeroCupomOuNumero(){
			if (!UtilFunc.isClear(getNumeroCupom())){
				return getNumeroCupom();
			}else{
				return numero;
			}

	}

	public String getTipoEmitente() {
		return tipoEmitente;
	}
	
	public void setTipoEmitente(String tipoEmitente) {
		this.tipoEmitente = tipoEmitente;
	}
	
	/**
	 * Clear gives null and "1" gives terceiros; every other non-clear value is treated as proprio.
	 */
	public EnumTipoEmitente getTipoEmitenteEnum(){
		if(UtilFunc.isClear(getTipoEmitente())) return null;
		if(getTipoEmitente().equals("1")) return EnumTipoEmitente.terceiros;
		return EnumTipoEmitente.proprio;
	}

	public String getTipoDescNF() {
		return tipoDescNF;
	}

	public void setTipoDescNF(String tipoDescNF) {
		this.tipoDescNF = tipoDescNF;
	}

	public String getCodigoAntecipacaoST() {
		return codigoAntecipacaoST;
	}

	public void setCodigoAntecipacaoST(String codigoAntecipacaoST) {
		this.codigoAntecipacaoST = codigoAntecipacaoST;
	}
	
	/**
	 * Any exception, from parseInt on null or non-numeric text or from fromInt itself, is
	 * swallowed and turned into null.
	 */
	public EnumCodigoAntecipacao getCodigoAntecipacaoSTEnum(){
		try {
			return EnumCodigoAntecipacao.fromInt(Integer.parseInt(codigoAntecipacaoST));
		} catch (Exception e) {			
			return null;
		}
	}

	public String getNroSerieMaqReg() {
		return nroSerieMaqReg;
	}

	public void setNroSerieMaqReg(String nroSerieMaqReg) {
		this.nroSerieMaqReg = nroSerieMaqReg;
	}

	public String getSubSerie() {
		return subSerie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}
	
	/**
	 * Derives the reference from dataEmissaoRecebimento; NoveltyException from DateTimeUtilString
	 * propagates.
	 */
	public String getRefEmissaoRecebimento() throws NoveltyException{
		return DateTimeUtilString.parseRef(getDataEmissaoRecebimento());
	}

	public String getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(String tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * With a clear tipoFrete, the choice depends on vrFrete, which must then be non-null: a
	 * freight of 12.50 gives outros and a freight of 0.00 gives semFrete. Otherwise the code must
	 * be integer text, or Integer.valueOf throws NumberFormatException.
	 */
	public EnumTipoFrete getTipoFreteEnum(){
		if(UtilFunc.isClear(getTipoFrete())){
			if(getVrFrete().compareTo(new BigDecimal(0))!=0){
				return EnumTipoFrete.outros;
			}else{
				return EnumTipoFrete.semFrete;
			}
		}
		return EnumTipoFrete.fromInt(Integer.valueOf(getTipoFrete()));
	}

	/**
	 * Built as nempresa, then data formatted as yyyyMMdd, then nseqVendasCompras, joined by "-".
	 * Once built it is cached, so later changes to those fields do not change it.
	 */
	public String getIdentificacao() throws NoveltyException {
		if(UtilFunc.isClear(identificacao)){
			identificacao=getNempresa()+"-"+DateTimeUtilString.formatDate("yyyyMMdd", getData())+"-"+getNseqVendasCompras();
		}
		return identificacao;
	}
	
	/**
	 * Null items are ignored rather than added.
	 */
	public void addProduto(EntradaSaidaProduto produto){
		if(produto==null) return;
		getProdutos().add(produto);
	}

	/**
	 * Creates the list on demand, so even after setProdutos(null) callers get an empty, modifiable
	 * list.
	 */
	public List<EntradaSaidaProduto> getProdutos() {
		if(produtos==null){
			produtos=new ArrayList<EntradaSaidaProduto>();
		}
		return produtos;
	}

	public void setProdutos(List<EntradaSaidaProduto> produtos) {
		this.produtos = produtos;
	}
	
	/**
	 * Alias of getProdutos over the same field, so services and products are one list.
	 */
	public List<EntradaSaidaProduto> getServicos() {
		if(produtos==null){
			produtos=new ArrayList<EntradaSaidaProduto>();
		}
		return produtos;
	}
	
	/**
	 * Replaces the product list too, since both names share the produtos field.
	 */
	public void setServicos(List<EntradaSaidaProduto> produtos) {
		this.produtos = produtos;
	}
	
	/**
	 * Null items are ignored, as in addProduto.
	 */
	public void addProdutoCancelado(EntradaSaidaProduto produtoCancelado){
		if(produtoCancelado==null) return;
		getProdutosCancelados().add(produtoCancelado);
	}

	public List<EntradaSaidaProduto> getProdutosCancelados() {
		if(produtosCancelados==null){
			produtosCancelados=new ArrayList<EntradaSaidaProduto>();
		}
		return produtosCancelados;
	}

	public void setProdutosCancelados(List<EntradaSaidaProduto> produtosCancelados) {
		this.produtosCancelados = produtosCancelados;
	}

	public String getDataSaidaEmissaoEnt() {
		return dataSaidaEmissaoEnt;
	}

	public void setDataSaidaEmissaoEnt(String dataSaidaEmissaoEnt) {
		this.dataSaidaEmissaoEnt = dataSaidaEmissaoEnt;
	}

	public String getRsocialForCli() {
		return rsocialForCli;
	}

	public void setRsocialForCli(String rsocialForCli) {
		this.rsocialForCli = rsocialForCli;
	}

	public String getObsNF() {
		return obsNF;
	}

	public void setObsNF(String obsNF) {
		this.obsNF = obsNF;
	}

	/**
	 * On first read sums icmsVrNaoTributado and icmsVrIsento into the cache: 10 and 5 give 15.
	 * Both must be non-null by then, because BigDecimal.add(null) throws NullPointerException.
	 * Later setter calls on either value do not refresh the sum.
	 */
	public BigDecimal getIcmsVrIsentaNTrib() {
		if(icmsVrIsentaNTrib==null){
			icmsVrIsentaNTrib=new BigDecimal(0);
			icmsVrIsentaNTrib=icmsVrIsentaNTrib.add(getIcmsVrNaoTributado());
			icmsVrIsentaNTrib=icmsVrIsentaNTrib.add(getIcmsVrIsento());
		}
		return icmsVrIsentaNTrib;
	}

	/**
	 * Unlike its ICMS counterpart it only copies ipiVrIsento into the cache (0 + isento). A value
	 * preset through setIpiVrIsentoNTrib is returned as is.
	 */
	public BigDecimal getIpiVrIsentoNtrib() {
		if(ipiVrIsentoNTrib==null){
			ipiVrIsentoNTrib=new BigDecimal(0);
			ipiVrIsentoNTrib=ipiVrIsentoNTrib.add(getIpiVrIsento());
		}
		return ipiVrIsentoNTrib;
	}
	
	/**
	 * True when any of the four IPI values is above zero. Calling it also fills the
	 * ipiVrIsentoNTrib cache through getIpiVrIsentoNtrib.
	 */
	public boolean isTrabIPI() {
		BigDecimal zero=new BigDecimal(0);
		return BigDecimalUtil.compare(getIpiBaseCalculo(), zero)>0
		||BigDecimalUtil.compare(getIpiVrImposto(), zero)>0
		||BigDecimalUtil.compare(getIpiVrIsentoNtrib(), zero)>0
		||BigDecimalUtil.compare(getIpiVrOutras(), zero)>0;
	}
	
	/**
	 * True when either the ST base or the ST tax is above zero.
	 */
	public boolean isTrabIcmsST() {
		BigDecimal zero=new BigDecimal(0);
		return BigDecimalUtil.compare(getIcmsSTBase(), zero)>0
		||BigDecimalUtil.compare(getIcmsSTVrImposto(), zero)>0;
	}

	public void setVrTotalServico(BigDecimal vrTotalServico) {
		this.vrTotalServico = vrTotalServico;
	}

	public BigDecimal getVrTotalServico() {
		return vrTotalServico;
	}

	public String getTipoPagamentoRecebimento() {
		return tipoPagamentoRecebimento;
	}

	public void setTipoPagamentoRecebimento(String tipoPagamentoRecebimento) {
		this.tipoPagamentoRecebimento = tipoPagamentoRecebimento;
	}

	public void setVrReducaoICMS(BigDecimal vrReducaoICMS) {
		this.vrReducaoICMS = vrReducaoICMS;
	}

	public BigDecimal getVrReducaoICMS() {
		return vrReducaoICMS;
	}

	public void setNro(String nro) {
		this.nro = nro;
	}

	public String getNro() {
		return nro;
	}

	/**
	 * The field is declared with a capital C, so the bare name here already refers to the field
	 * and no this. is needed.
	 */
	public void setComplemento(String complemento) {
		Complemento = complemento;
	}

	public String getComplemento() {
		return Complemento;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getCep() {
		return cep;
	}

	/**
	 * Returns the field without computing it, so it stays null until getIpiVrIsentoNtrib or the
	 * setter has filled it.
	 */
	public BigDecimal getIpiVrIsentoNTrib() {
		return ipiVrIsentoNTrib;
	}

	public void setIpiVrIsentoNTrib(BigDecimal ipiVrIsentoNTrib) {
		this.ipiVrIsentoNTrib = ipiVrIsentoNTrib;
	}
	
	public String getChaveNFe() {
		return chaveNFe;
	}

	public void setChaveNFe(String chaveNFe) {
		this.chaveNFe = chaveNFe;
	}

	public String getCooVinculadoNF() {
		return cooVinculadoNF;
	}

	public void setCooVinculadoNF(String cooVinculadoNF) {
		this.cooVinculadoNF = cooVinculadoNF;
	}

	public String getTipoDocumentoNF() {
		return tipoDocumentoNF;
	}

	public void setTipoDocumentoNF(String tipoDocumentoNF) {
		this.tipoDocumentoNF = tipoDocumentoNF;
	}
		
}
