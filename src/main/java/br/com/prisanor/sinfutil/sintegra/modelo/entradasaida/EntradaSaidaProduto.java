/*
 * Holds one item of a fiscal entry or exit document and derives from it the values the Sintegra
 * records need: a line total, a cancelled-line total, a discount, grouped ICMS and IPI amounts, a
 * tax situation code and an ICMS rate-or-letter code. Values come in through the setters, and the
 * derived methods read them back through the getters. Several derived methods also read the owning
 * EntradaSaida for its coupon number, model, document type and discount type. The Simples Nacional
 * checks also read the global SintegraParametro controller together with this item's date. The
 * identification string is built on first request and then kept in its field.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoOperacaoConcessionaria;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.exception.NoveltyException;
import novelty.function.BigDecimalUtil;
import novelty.function.DateTimeUtilString;
import novelty.function.UtilFunc;

/**
 * One product line of an entry or exit document, holding the values read for the Sintegra records.
 * Most amount setters pass through BigDecimalUtil.getVal. The ISS setters, the PIS and COFINS
 * base, rate and ST setters, and the GNRE, ICMS reduction and original surcharge setters store the
 * argument as given.
 */
public class EntradaSaidaProduto extends BasicPojo{
	private static final long serialVersionUID = 6189956141064704463L;
	/**
	 * Cache for getIdentificacaoEntradaSaida. Once it holds a value that is not clear, the getter
	 * returns it as it is, so later changes to nempresa, data or nseqVendasCompras no longer
	 * affect it.
	 */
	private String identificacaoEntradaSaida;
	private String nempresa;
	/**
	 * Date string of the item. It is formatted as yyyyMMdd for the identification and passed to
	 * the company's Simples Nacional start check in both situação tributária getters.
	 */
	private String data;
	private Integer nseqVendasCompras;
	private Integer nseqVendasComprasProdutos;
	private String codProduto;
	private String descricao;
	/**
	 * Prefixed to codTribICMS to build the situação tributária code; for example "0" followed by
	 * "60" gives "060".
	 */
	private String codOriMerc;
	private String codTribICMS;
	private String cfop;
	private BigDecimal quantidade;
	
	private BigDecimal vrBruto;
	private BigDecimal vrDesconto;
	/**
	 * Compared against vrAcrescimoOrig in calcularVrDesconto; any drop from the original value is
	 * counted as discount.
	 */
	private BigDecimal vrAcrescimo;
	
	private BigDecimal vrOutrasDespAc;
	private BigDecimal vrFrete;
	private BigDecimal vrSeguro;
	
	private BigDecimal icmsBaseCalculo;
	private BigDecimal icmsVrImposto;
	private BigDecimal icmsAliquota;
	private BigDecimal icmsSTBase;
	private BigDecimal icmsSTVrImposto;
	private BigDecimal icmsVrRepasse;
	private BigDecimal icmsVrRepasseReducao;
	private BigDecimal icmsVrCredito;
	// para contemplar os valores zerados 
	private boolean icmsIsento;

	private BigDecimal icmsVrReducaoBase;
	private BigDecimal icmsVrNTributado;
	private BigDecimal icmsVrIsento;
	private BigDecimal icmsVrOutras;
	private BigDecimal icmsVrDiferido;
	private BigDecimal icmsVrSuspensao;

	
	private BigDecimal ipiBaseCalculo;
	private BigDecimal ipiVrImposto;
	private BigDecimal ipiAliquota;
	private BigDecimal ipiVrIsento;
	private BigDecimal ipiVrOutras;

	
	private BigDecimal vrTotalItem;

	private BigDecimal pisVrImposto;
	
	private BigDecimal fcpSTVrImposto;

	private BigDecimal vrBasePIS;
	private String cstPIS;
	private BigDecimal aliqPIS;
	private BigDecimal vrPISST;

	private BigDecimal vrBaseCOFINS;
	private String cstCOFINS;
	private BigDecimal aliqCOFINS;
	private BigDecimal vrCOFINSST;

	private String naturezaDoCredito;
	private String servico;

	private String naturezaDaReceitaPis;
	private String naturezaDaReceitaCofins;
	private BigDecimal cofinsVrImposto;

	private String chassi;
	private String cnpjConcessionaria;
	private String tipoOpMontadoraConc;
	/**
	 * When true, getIcmsAliquotaSituacaoTributaria answers "F" for items whose ICMS rate is not
	 * positive.
	 */
	private boolean substitutoTributario;
	private Integer nseqVendasProdExcluido;

	private String dtPago;
	private String banco;
	private String agencia;
	private String nrAutentica;
	private String dtVencimento;
	private String mesRef;
	private String convenioGNRE;
	private BigDecimal vrGNRE;
	private BigDecimal vrReducaoICMS;
	/**
	 * Returned instead of the origin plus CST code when the Simples Nacional conditions of the
	 * situação tributária getters hold.
	 */
	private String codCSOSN;


	private Integer nroItemCupom;
	/**
	 * Reference surcharge for calcularVrDesconto. Its setter stores the argument without
	 * BigDecimalUtil.getVal, unlike vrAcrescimo.
	 */
	private BigDecimal vrAcrescimoOrig;

	private BigDecimal aliqISS;
	private BigDecimal vrISS;
	private BigDecimal vrISSCOFINSRF;
	private BigDecimal vrISSINSSRF;
	private BigDecimal vrISSIRRF;
	private BigDecimal vrISSIsento;
	private BigDecimal vrISSNaoTributado;
	private BigDecimal vrISSMaterialEmpregado;
	private BigDecimal vrISSBase;

	/**
	 * Owning document header. calcularVrTotal, calcularVrTotalCancelado,
	 * getIcmsAliquotaSituacaoTributaria and the situação tributária getters read it, so it must be
	 * set before any of them is called.
	 */
	private EntradaSaida entradaSaida;

	public String getCodCSOSN() {
		return codCSOSN;
	}

	public void setCodCSOSN(String codCSOSN) {
		this.codCSOSN = codCSOSN;
	}
	
	public BigDecimal getAliqISS() {
		return aliqISS;
	}
	
	public void setAliqISS(BigDecimal aliqISS) {
		this.aliqISS = aliqISS;
	}
	
	public BigDecimal getVrISS() {
		return vrISS;
	}
	
	public void setVrISS(BigDecimal vrISS) {
		this.vrISS = vrISS;
	}
	
	public BigDecimal getVrISSCOFINSRF() {
		return vrISSCOFINSRF;
	}
	
	public void setVrISSCOFINSRF(BigDecimal vrISSCOFINSRF) {
		this.vrISSCOFINSRF = vrISSCOFINSRF;
	}
	
	public BigDecimal getVrISSINSSRF() {
		return vrISSINSSRF;
	}
	
	public void setVrISSINSSRF(BigDecimal vrISSINSSRF) {
		this.vrISSINSSRF = vrISSINSSRF;
	}
	
	public BigDecimal getVrISSIRRF() {
		return vrISSIRRF;
	}
	
	public void setVrISSIRRF(BigDecimal vrISSIRRF) {
		this.vrISSIRRF = vrISSIRRF;
	}
	
	public BigDecimal getVrISSIsento() {
		return vrISSIsento;
	}
	
	public void setVrISSIsento(BigDecimal vrISSIsento) {
		this.vrISSIsento = vrISSIsento;
	}
	
	public BigDecimal getVrISSMaterialEmpregado() {
		return vrISSMaterialEmpregado;
	}
	
	public void setVrISSMaterialEmpregado(BigDecimal vrISSMaterialEmpregado) {
		this.vrISSMaterialEmpregado = vrISSMaterialEmpregado;
	}
	
	public BigDecimal getVrISSBase() {
		return vrISSBase;
	}
	
	public void setVrISSBase(BigDecimal vrISSBase) {
		this.vrISSBase = vrISSBase;
	}
	
	public BigDecimal getVrISSNaoTributado() {
		return vrISSNaoTributado;
	}
	
	public void setVrISSNaoTributado(BigDecimal vrISSNaoTributado) {
		this.vrISSNaoTributado = vrISSNaoTributado;
	}
	
	/**
	 * Sums item total, freight, insurance, other expenses and IPI. For items without a coupon
	 * number it adds ICMS ST, subtracts both repasse amounts, and for document type "E" also adds
	 * FCP ST. Discount type "1" then subtracts the discount. Example: 100 + 10 + 0 + 5 + 8 = 123;
	 * with no coupon, ST 12 and no repasse, the sum is 135; for type "E" with FCP ST 2 it is 137;
	 * with type "1" and discount 7 the result is 130.
	 */
	public BigDecimal calcularVrTotal(){
		BigDecimal r = new BigDecimal(0);
		r = r.add(getVrTotalItem());
		r = r.add(getVrFrete());
		r = r.add(getVrSeguro());
		r = r.add(getVrOutrasDespAc());
		r = r.add(getIpiVrImposto());
		
		// Items that carry a coupon number skip the ST, repasse and FCP ST adjustments entirely,
		// so their total is built only from the amounts added above plus the discount rule below.
		if(UtilFunc.isClear(entradaSaida.getNumeroCupom())){
			r = r.add(getIcmsSTVrImposto());
			r = r.subtract(getIcmsVrRepasse());
			r = r.subtract(getIcmsVrRepasseReducao());
			// FCP ST is added only inside the no-coupon branch and only when the document type is
			// exactly "E". A null type skips it without error.
			if(getEntradaSaida().getTipoDocumentoNF() != null && getEntradaSaida().getTipoDocumentoNF().equals("E")){
				r = r.add(getFcpSTVrImposto());
			}
		}
		
		// Only discount type "1" reduces the total. Any other type, including "3" and null, leaves
		// the discount out of this calculation.
		if(getEntradaSaida().getTipoDescNF()!= null 
				&& getEntradaSaida().getTipoDescNF().equals("1"))
			r = r.subtract(getVrDesconto());
		return r;
	}
	
	/**
	 * Starts from calcularVrTotal. For a coupon item with discount type "3" it adds the discount
	 * on top, because calcularVrTotal subtracts the discount only for type "1". Example: a total
	 * of 130 with discount 7 gives 137 for a type "3" coupon item; in every other case the result
	 * is 130.
	 */
	public BigDecimal calcularVrTotalCancelado(){
		BigDecimal r = calcularVrTotal();
		
		if((getEntradaSaida().getTipoDescNF()!= null && getEntradaSaida().getTipoDescNF().equals("3")) && 
				!UtilFunc.isClear(getEntradaSaida().getNumeroCupom())){
			r = r.add(getVrDesconto());
		}
		
		return r;
	}
	
	/**
	 * Adds to the stored discount the amount by which the original surcharge exceeds the current
	 * one. Example: discount 5, original surcharge 20 and current surcharge 12 give 5 + 8 = 13. If
	 * the original surcharge is equal or lower, only the discount is returned.
	 */
	public BigDecimal calcularVrDesconto(){
		BigDecimal r = getVrDesconto();
		//No Caso de um comparativo entre o valor de acrescimo original 
		//com o valor ja alterado ter uma diferenca superiror a 0 
		//devera ser considerado como desconto no sintegra 
		if(BigDecimalUtil.compare(getVrAcrescimoOrig(), getVrAcrescimo()) > 0){
			BigDecimal descontoOriginal = getVrAcrescimoOrig();
			descontoOriginal = descontoOriginal.subtract(getVrAcrescimo());
			r = r.add(descontoOriginal);
		}
			
		return r;
	}

	/**
	 * Joins the exempt and non-taxed ICMS amounts into one figure; for example, 30 + 20 gives 50.
	 */
	public BigDecimal calcularVrIcmsIsentoNTributado(){
		BigDecimal r = getIcmsVrIsento();
		r = r.add(getIcmsVrNTributado());
		return r;
	}

	/**
	 * Groups the other ICMS amount with the base reduction, deferred and suspended amounts. For
	 * example, 10 + 4 + 3 + 1 gives 18.
	 */
	public BigDecimal calcularVrIcmsOutras(){
		BigDecimal r = getIcmsVrOutras();
		r = r.add(getIcmsVrReducaoBase());
		r = r.add(getIcmsVrDiferido());
		r = r.add(getIcmsVrSuspensao());
		return r;
	}
	
	/**
	 * Returns the stored IPI exempt amount unchanged. Unlike the ICMS counterpart, no non-taxed
	 * amount is added to it.
	 */
	public BigDecimal calcularVrIpiIsentoNTributado() {
		return getIpiVrIsento();
	}
	
	/**
	 * Returns the stored IPI other amount with no further amounts grouped in.
	 */
	public BigDecimal calcularVrIpiOutras() {
		return getIpiVrOutras();
	}
	
	
	/**
	 * Although deprecated, calcularVrTotal still uses this value as its starting amount.
	 */
	@Deprecated
	public BigDecimal getVrTotalItem() {
		return this.vrTotalItem;
	}

	public void setVrTotalItem(BigDecimal vrTotalItem) {
		this.vrTotalItem = BigDecimalUtil.getVal(vrTotalItem);
	}

	public Integer getNseqVendasComprasProdutos() {
		return nseqVendasComprasProdutos;
	}

	public void setNseqVendasComprasProdutos(Integer nseqVendasComprasProdutos) {
		this.nseqVendasComprasProdutos = nseqVendasComprasProdutos;
	}

	public String getCodProduto() {
		return codProduto;
	}

	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodOriMerc() {
		return codOriMerc;
	}

	public void setCodOriMerc(String codOriMerc) {
		this.codOriMerc = codOriMerc;
	}

	public String getCodTribICMS() {
		return codTribICMS;
	}

	public void setCodTribICMS(String codTribICMS) {
		this.codTribICMS = codTribICMS;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = BigDecimalUtil.getVal(quantidade);
	}

	public BigDecimal getVrBruto() {
		return vrBruto;
	}

	public void setVrBruto(BigDecimal vrBruto) {
		this.vrBruto = BigDecimalUtil.getVal(vrBruto);
	}

	/**
	 * Still read by calcularVrTotal, calcularVrTotalCancelado and calcularVrDesconto, so changing
	 * it changes all three results.
	 */
	@Deprecated
	public BigDecimal getVrDesconto() {
		return vrDesconto;
	}

	public void setVrDesconto(BigDecimal vrDesconto) {
		this.vrDesconto = BigDecimalUtil.getVal(vrDesconto);
	}

	public BigDecimal getVrAcrescimo() {
		return vrAcrescimo;
	}

	public void setVrAcrescimo(BigDecimal vrAcrescimo) {
		this.vrAcrescimo = BigDecimalUtil.getVal(vrAcrescimo);
	}

	public BigDecimal getVrOutrasDespAc() {
		return vrOutrasDespAc;
	}

	public void setVrOutrasDespAc(BigDecimal vrOutrasDespAc) {
		this.vrOutrasDespAc = BigDecimalUtil.getVal(vrOutrasDespAc);
	}

	public BigDecimal getVrFrete() {
		return vrFrete;
	}

	public void setVrFrete(BigDecimal vrFrete) {
		this.vrFrete = BigDecimalUtil.getVal(vrFrete);
	}

	public BigDecimal getVrSeguro() {
		return vrSeguro;
	}

	public void setVrSeguro(BigDecimal vrSeguro) {
		this.vrSeguro = BigDecimalUtil.getVal(vrSeguro);
	}

	public BigDecimal getIcmsBaseCalculo() {
		return icmsBaseCalculo;
	}

	public void setIcmsBaseCalculo(BigDecimal icmsBaseCalculo) {
		this.icmsBaseCalculo = BigDecimalUtil.getVal(icmsBaseCalculo);
	}

	public BigDecimal getIcmsVrImposto() {
		return icmsVrImposto;
	}

	public void setIcmsVrImposto(BigDecimal icmsVrImposto) {
		this.icmsVrImposto = BigDecimalUtil.getVal(icmsVrImposto);
	}

	public BigDecimal getIcmsAliquota() {
		return icmsAliquota;
	}

	public void setIcmsAliquota(BigDecimal icmsAliquota) {
		this.icmsAliquota = BigDecimalUtil.getVal(icmsAliquota);
	}

	public BigDecimal getIcmsSTBase() {
		return icmsSTBase;
	}

	public void setIcmsSTBase(BigDecimal icmsSTBase) {
		this.icmsSTBase = BigDecimalUtil.getVal(icmsSTBase);
	}

	public BigDecimal getIcmsSTVrImposto() {
		return icmsSTVrImposto;
	}

	public void setIcmsSTVrImposto(BigDecimal icmsSTVrImposto) {
		this.icmsSTVrImposto = BigDecimalUtil.getVal(icmsSTVrImposto);
	}

	public BigDecimal getIpiBaseCalculo() {
		return ipiBaseCalculo;
	}

	public void setIpiBaseCalculo(BigDecimal ipiBaseCalculo) {
		this.ipiBaseCalculo = BigDecimalUtil.getVal(ipiBaseCalculo);
	}

	public BigDecimal getIpiVrImposto() {
		return ipiVrImposto;
	}

	public void setIpiVrImposto(BigDecimal ipiVrImposto) {
		this.ipiVrImposto = BigDecimalUtil.getVal(ipiVrImposto);
	}

	public BigDecimal getIpiAliquota() {
		return ipiAliquota;
	}

	public void setIpiAliquota(BigDecimal ipiAliquota) {
		this.ipiAliquota = BigDecimalUtil.getVal(ipiAliquota);
	}

	public BigDecimal getIcmsVrRepasse() {
		return icmsVrRepasse;
	}

	public void setIcmsVrRepasse(BigDecimal icmsVrRepasse) {
		this.icmsVrRepasse = BigDecimalUtil.getVal(icmsVrRepasse);
	}

	public BigDecimal getIcmsVrRepasseReducao() {
		return icmsVrRepasseReducao;
	}

	public void setIcmsVrRepasseReducao(BigDecimal icmsVrRepasseReducao) {
		this.icmsVrRepasseReducao =BigDecimalUtil.getVal(icmsVrRepasseReducao) ;
	}

	public BigDecimal getIcmsVrCredito() {
		return icmsVrCredito;
	}

	public void setIcmsVrCredito(BigDecimal icmsVrCredito) {
		this.icmsVrCredito = BigDecimalUtil.getVal(icmsVrCredito);
	}

	public EntradaSaida getEntradaSaida() {
		return entradaSaida;
	}

	public void setEntradaSaida(EntradaSaida entradaSaida) {
		this.entradaSaida = entradaSaida;
	}

	public BigDecimal getPisVrImposto() {
		return pisVrImposto;
	}

	public void setPisVrImposto(BigDecimal pisVrImposto) {
		this.pisVrImposto = BigDecimalUtil.getVal(pisVrImposto);
	}

	public BigDecimal getCofinsVrImposto() {
		return cofinsVrImposto;
	}

	public void setCofinsVrImposto(BigDecimal cofinsVrImposto) {
		this.cofinsVrImposto = BigDecimalUtil.getVal(cofinsVrImposto);
	}

	public String getChassi() {
		return chassi;
	}

	public void setChassi(String chassi) {
		this.chassi = chassi;
	}

	public String getCnpjConcessionaria() {
		return cnpjConcessionaria;
	}

	public void setCnpjConcessionaria(String cnpjConcessionaria) {
		this.cnpjConcessionaria = cnpjConcessionaria;
	}

	public String getTipoOpMontadoraConc() {
		return tipoOpMontadoraConc;
	}

	public void setTipoOpMontadoraConc(String tipoOpMontadoraConc) {
		this.tipoOpMontadoraConc = tipoOpMontadoraConc;
	}
	
	/**
	 * Returns null when the stored code is clear. Otherwise the code is parsed with
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException before fromInt is
	 * reached.
	 */
	public EnumTipoOperacaoConcessionaria getTipoOpMontadoraConcEnum(){
		
		if(UtilFunc.isClear(this.getTipoOpMontadoraConc()))
			return null;
		else
			return EnumTipoOperacaoConcessionaria.fromInt(Integer.valueOf(this.getTipoOpMontadoraConc()));
			
	}

	/**
	 * Chooses the situação tributária for exits. The CSOSN takes precedence over the origin plus
	 * CST code.
	 */
	public String getSituacaoTributariaSaida() {
		
		
		// The CSOSN is used only when the company flag is "T", the document model is "55" and the
		// item date passes the company's Simples Nacional start check. The flag and the model must
		// not be null, because equals is called on them.
		if(SintegraParametro.getSintegraCtrl().getEmpresa().getSimplesNacional().equals("T") && 
			getEntradaSaida().getModelo().equals("55") && 
			SintegraParametro.getSintegraCtrl().getEmpresa().isDataIniciodoSimplesNacional(getData())){
			
			return getCodCSOSN();
		}
		
		// Falls back to origin followed by CST, for example "0" + "00" gives "000". If either part
		// is clear, the method returns null.
		if(!UtilFunc.isClear(getCodOriMerc()) && !UtilFunc.isClear(getCodTribICMS())){
			
			return getCodOriMerc().concat(getCodTribICMS());
			
		}
		
		
				
		
		return null;
	}

	/**
	 * Entry version of the situação tributária. Unlike the exit version, it does not test the
	 * company's Simples Nacional flag, only the model and the date check.
	 */
	public String getSituacaoTributariaEntrada() {
		
		if(getEntradaSaida().getModelo().equals("55") && 
			SintegraParametro.getSintegraCtrl().getEmpresa().isDataIniciodoSimplesNacional(getData())){
			
			// Within the Simples case, a clear CST yields the CSOSN; otherwise origin plus CST is
			// returned without testing the origin.
			if(UtilFunc.isClear(getCodTribICMS()))
				return getCodCSOSN();
			else
				return getCodOriMerc().concat(getCodTribICMS());
		}
			// Outside the Simples case, both parts must be present; otherwise the method returns
			// null.
			if (!UtilFunc.isClear(getCodOriMerc()) && !UtilFunc.isClear(getCodTribICMS())) {
				return getCodOriMerc().concat(getCodTribICMS());
			}
		
		return null;
	}

	public boolean isSubstitutoTributario() {
		return substitutoTributario;
	}

	public void setSubstitutoTributario(boolean substitutoTributario) {
		this.substitutoTributario = substitutoTributario;
	}

	public boolean isIcmsIsento() {
		return icmsIsento;
	}

	public void setIcmsIsento(boolean icmsIsento) {
		this.icmsIsento = icmsIsento;
	}

	/**
	 * Chooses between the ICMS rate as text and a letter. The checks run in this order: a coupon
	 * item with nonzero ST gives "F", a positive rate gives the rate, substitutoTributario gives
	 * "F", icmsIsento gives "I", and anything else gives "N".
	 */
	public String getIcmsAliquotaSituacaoTributaria() {

		// This test comes before the rate test, so a coupon item with ST reports "F" even when its
		// rate is positive.
		if (!UtilFunc.isClear(entradaSaida.getNumeroCupom()) && BigDecimalUtil.compare(getIcmsSTVrImposto(),
				new BigDecimal(0)) != 0) {
			return "F";
		}
		

		// BigDecimal.toString keeps the scale, so a rate of 18.00 is returned as "18.00" and a
		// rate of 18 as "18". A zero or negative rate falls through to the letter cases.
		if (BigDecimalUtil.compare(getIcmsAliquota(),new BigDecimal(0) ) > 0) {
			return getIcmsAliquota().toString();
		}
		if (isSubstitutoTributario())
			return "F";

		if (isIcmsIsento()) {
			return "I";
		}

		return "N";
	}
	
	/**
	 * True exactly when getIcmsAliquotaSituacaoTributaria returned a letter rather than a rate,
	 * that is, when the rate was not positive or the coupon ST case applied.
	 */
	public boolean isNIF(){
		String aux = getIcmsAliquotaSituacaoTributaria();
		return aux.equals("F")|| aux.equals("I") || aux.equals("N"); 
	}

	public BigDecimal getIcmsVrReducaoBase() {
		return icmsVrReducaoBase;
	}

	public void setIcmsVrReducaoBase(BigDecimal icmsVrReducaoBase) {
		this.icmsVrReducaoBase = BigDecimalUtil.getVal(icmsVrReducaoBase);
	}

	/**
	 * Still summed by calcularVrIcmsIsentoNTributado.
	 */
	@Deprecated
	public BigDecimal getIcmsVrNTributado() {
		return icmsVrNTributado;
	}

	public void setIcmsVrNTributado(BigDecimal icmsVrNTributado) {
		this.icmsVrNTributado = BigDecimalUtil.getVal(icmsVrNTributado);
	}
	
	/**
	 * Still summed by calcularVrIcmsIsentoNTributado.
	 */
	@Deprecated
	public BigDecimal getIcmsVrIsento() {
		return icmsVrIsento;
	}

	public void setIcmsVrIsento(BigDecimal icmsVrIsento) {
		this.icmsVrIsento = BigDecimalUtil.getVal(icmsVrIsento);
	}
	
	/**
	 * Still the starting amount of calcularVrIcmsOutras.
	 */
	@Deprecated
	public BigDecimal getIcmsVrOutras() {
		return icmsVrOutras;
	}

	public void setIcmsVrOutras(BigDecimal icmsVrOutras) {
		this.icmsVrOutras = BigDecimalUtil.getVal(icmsVrOutras);
	}

	public BigDecimal getIcmsVrDiferido() {
		return icmsVrDiferido;
	}

	public void setIcmsVrDiferido(BigDecimal icmsVrDiferido) {
		this.icmsVrDiferido = BigDecimalUtil.getVal(icmsVrDiferido);
	}

	public BigDecimal getIcmsVrSuspensao() {
		return icmsVrSuspensao;
	}

	public void setIcmsVrSuspensao(BigDecimal icmsVrSuspensao) {
		this.icmsVrSuspensao = BigDecimalUtil.getVal(icmsVrSuspensao);
	}

	/**
	 * Still returned by calcularVrIpiIsentoNTributado.
	 */
	@Deprecated
	public BigDecimal getIpiVrIsento() {
		return ipiVrIsento;
	}

	public void setIpiVrIsento(BigDecimal ipiVrIsento) {
		this.ipiVrIsento = BigDecimalUtil.getVal(ipiVrIsento);
	}
	/**
	 * Still returned by calcularVrIpiOutras.
	 */
	@Deprecated
	public BigDecimal getIpiVrOutras() {
		return ipiVrOutras;
	}

	public void setIpiVrOutras(BigDecimal ipiVrOutras) {
		this.ipiVrOutras = BigDecimalUtil.getVal(ipiVrOutras);
	}

	public Integer getNseqVendasProdExcluido() {
		return nseqVendasProdExcluido;
	}

	public void setNseqVendasProdExcluido(Integer nseqVendasProdExcluido) {
		this.nseqVendasProdExcluido = nseqVendasProdExcluido;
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
	
	public Integer getNseqVendasCompras() {
		return nseqVendasCompras;
	}

	public void setNseqVendasCompras(Integer nseqVendasCompras) {
		this.nseqVendasCompras = nseqVendasCompras;
	}
	
	/**
	 * Builds the key on first call as nempresa, the date formatted yyyyMMdd and nseqVendasCompras,
	 * joined by "-". For example, company "3" and sequence 15 give "3-" followed by the formatted
	 * date and "-15". The formatting can throw NoveltyException, in which case nothing is cached.
	 */
	public String getIdentificacaoEntradaSaida() throws NoveltyException{
		if(UtilFunc.isClear(identificacaoEntradaSaida))
			identificacaoEntradaSaida = 
					getNempresa()+"-"+DateTimeUtilString.formatDate("yyyyMMdd", getData()  )+"-"+getNseqVendasCompras();
		
		return identificacaoEntradaSaida;
	}

	public void setDtPago (String dtPago){
		this.dtPago = dtPago;
	}

	public String getDtPago () {
		return this.dtPago;
	}

	public void setBanco (String banco){
		this.banco = banco;
	}

	public String getBanco () {
		return this.banco;
	}

	public void setAgencia (String agencia){
		this.agencia = agencia;
	}

	public String getAgencia () {
		return this.agencia;
	}

	public void setNrAutentica (String nrAutentica){
		this.nrAutentica = nrAutentica;
	}

	public String getNrAutentica () {
		return this.nrAutentica;
	}

	public void setDtVencimento (String dtVencimento){
		this.dtVencimento = dtVencimento;
	}

	public String getDtVencimento () {
		return this.dtVencimento;
	}

	public void setMesRef (String mesRef){
		this.mesRef = mesRef;
	}

	public String getMesRef () {
		return this.mesRef;
	}

	public void setConvenioGNRE (String convenioGNRE){
		this.convenioGNRE = convenioGNRE;
	}

	public String getConvenioGNRE () {
		return this.convenioGNRE;
	}

	public void setVrGNRE (BigDecimal vrGNRE){
		this.vrGNRE = vrGNRE;
	}

	public BigDecimal getVrGNRE () {
		return this.vrGNRE;
	}
	public void setVrReducaoICMS (BigDecimal vrReducaoICMS){
		this.vrReducaoICMS = vrReducaoICMS;
	}

	public BigDecimal getVrReducaoICMS () {
		return this.vrReducaoICMS;
	}

	public BigDecimal getVrBasePIS() {
		return vrBasePIS;
	}

	public void setVrBasePIS(BigDecimal vrBasePIS) {
		this.vrBasePIS = vrBasePIS;
	}

	public String getCstPIS() {
		return cstPIS;
	}

	public void setCstPIS(String cstPIS) {
		this.cstPIS = cstPIS;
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

	public String getCstCOFINS() {
		return cstCOFINS;
	}

	public void setCstCOFINS(String cstCOFINS) {
		this.cstCOFINS = cstCOFINS;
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

	public Integer getNroItemCupom() {
		return nroItemCupom;
	}

	public void setNroItemCupom(Integer nroItemCupom) {
		this.nroItemCupom = nroItemCupom;
	}

	public BigDecimal getVrAcrescimoOrig() {
		return vrAcrescimoOrig;
	}

	public void setVrAcrescimoOrig(BigDecimal vrAcrescimoOrig) {
		this.vrAcrescimoOrig = vrAcrescimoOrig;
	}
	
	public String getNaturezaDoCredito() {
		return naturezaDoCredito;
	}

	public void setNaturezaDoCredito(String naturezaDoCredito) {
		this.naturezaDoCredito = naturezaDoCredito;
	}

	public String getNaturezaDaReceitaPis() {
		return naturezaDaReceitaPis;
	}

	public void setNaturezaDaReceitaPis(String naturezaDaReceitaPis) {
		this.naturezaDaReceitaPis = naturezaDaReceitaPis;
	}

	public String getNaturezaDaReceitaCofins() {
		return naturezaDaReceitaCofins;
	}

	public void setNaturezaDaReceitaCofins(String naturezaDaReceitaCofins) {
		this.naturezaDaReceitaCofins = naturezaDaReceitaCofins;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}
	
	/**
	 * Read by calcularVrTotal only for items without a coupon number whose document type is "E".
	 */
	public BigDecimal getFcpSTVrImposto() {
		return fcpSTVrImposto;
	}

	public void setFcpSTVrImposto(BigDecimal fcpSTVrImposto) {
		this.fcpSTVrImposto = BigDecimalUtil.getVal(fcpSTVrImposto);
	}

}
