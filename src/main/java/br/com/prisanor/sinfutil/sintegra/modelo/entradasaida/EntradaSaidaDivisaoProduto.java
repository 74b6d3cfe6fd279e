/*
 * Groups invoice items (EntradaSaidaProduto) under a key: a CFOP with an ICMS rate, a date, or a
 * convenioGNRE value. It exposes group totals for ICMS, ICMS ST, IPI, PIS, COFINS, ISS, freight,
 * insurance and other charges. Callers fill the item list through addProduto or setProdutos, then
 * read totals. Each total getter sums the items on its first call and stores the sum in its field,
 * so later calls return the stored value. All items must therefore be added before any total is
 * read. Payment and GNRE fields are plain stored values.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import static novelty.function.BigDecimalUtil.compare;
import static novelty.function.BigDecimalUtil.getVal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EntradaSaidaDivisaoProduto {

	/**
	 * Key fields matched by equals(String, BigDecimal); they are set from outside and never
	 * derived from the items.
	 */
	private String cfop;
	private BigDecimal icmsAliquota;

	/**
	 * Fields from here through vrReducaoICMS act as caches: while null, their getters compute them
	 * from the items, and once non-null the getters return them unchanged.
	 */
	private BigDecimal vrTotal;
	private BigDecimal icmsBaseCalculo;
	private BigDecimal icmsVrImposto;
	private BigDecimal icmsVrIsentaNTrib;
	private BigDecimal icmsOutras;
	private BigDecimal ipiBaseCalculo;
	private BigDecimal ipiVrImposto;
	private BigDecimal ipiVrIsentoNTrib;
	private BigDecimal ipiVrOutras;
	private BigDecimal icmsSTBaseCalculo;
	private BigDecimal icmsSTVrImposto;
	private BigDecimal vrSeguro;
	private BigDecimal vrFrete;
	private BigDecimal vrOutrasDespAc;
	private BigDecimal pisVrImposto;
	private BigDecimal vrBasePIS;
	private String cstPIS;
	private BigDecimal aliqPIS;
	private BigDecimal vrPISST;
	private BigDecimal vrBaseCOFINS;
	private String cstCOFINS;
	private BigDecimal aliqCOFINS;
	private BigDecimal vrCOFINSST;
	private BigDecimal cofinsVrImposto;
	private BigDecimal vrReducaoICMS;
	/**
	 * Key matched by equalsData; stored as given and never parsed.
	 */
	private String data;
	
	private BigDecimal aliqISS;
	/**
	 * The ISS amounts from here through vrISSMaterialEmpregado are summed from the items on first
	 * read, like the other totals.
	 */
	private BigDecimal vrISS;
	private BigDecimal vrISSCOFINSRF;
	private BigDecimal vrISSINSSRF;
	private BigDecimal vrISSIRRF;
	private BigDecimal vrISSIsento;
	private BigDecimal vrISSNaoTributado;
	private BigDecimal vrISSMaterialEmpregado;
	private BigDecimal vrISSBase;

	/**
	 * Payment details for the group, kept as unparsed strings and one amount; nothing here derives
	 * them from the items.
	 */
	private String dtPago;
	private String banco;
	private String agencia;
	private String nrAutentica;
	private String dtVencimento;
	private String mesRef;
	private String convenioGNRE;
	private BigDecimal vrGNRE;

	/**
	 * Created empty on the first getProdutos call, so the summing loops never iterate a null list.
	 */
	private List<EntradaSaidaProduto> produtos;

	public BigDecimal getAliqISS() {
		return aliqISS;
	}

	/**
	 * Starts from zero and adds each item's vrISS through getVal. Items of 10.00 and 2.50 give
	 * 12.50, which is then stored, so a third item added later is not counted.
	 */
	public BigDecimal getVrISS() {
		if (vrISS == null) {
			vrISS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISS = vrISS.add(getVal(produto.getVrISS()));
			}
		}
		return vrISS;
	}

	/**
	 * Same one-time sum as getVrISS, over each item's getVrISSCOFINSRF.
	 */
	public BigDecimal getVrISSCOFINSRF() {
		if (vrISSCOFINSRF == null) {
			vrISSCOFINSRF = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSCOFINSRF = vrISSCOFINSRF.add(getVal(produto.getVrISSCOFINSRF()));
			}
		}
		return vrISSCOFINSRF;
	}

	/**
	 * Same one-time sum, over each item's getVrISSINSSRF.
	 */
	public BigDecimal getVrISSINSSRF() {
		if (vrISSINSSRF == null) {
			vrISSINSSRF = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSINSSRF = vrISSINSSRF.add(getVal(produto.getVrISSINSSRF()));
			}
		}
		return vrISSINSSRF;
	}

	/**
	 * Same one-time sum, over each item's getVrISSIRRF.
	 */
	public BigDecimal getVrISSIRRF() {
		if (vrISSIRRF == null) {
			vrISSIRRF = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSIRRF = vrISSIRRF.add(getVal(produto.getVrISSIRRF()));
			}
		}
		return vrISSIRRF;
	}

	/**
	 * Same one-time sum, over each item's exempt ISS amount.
	 */
	public BigDecimal getVrISSIsento() {
		if (vrISSIsento == null) {
			vrISSIsento = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSIsento = vrISSIsento.add(getVal(produto.getVrISSIsento()));
			}
		}
		return vrISSIsento;
	}

	/**
	 * Same one-time sum, over each item's non-taxed ISS amount.
	 */
	public BigDecimal getVrISSNaoTributado() {
		if (vrISSNaoTributado == null) {
			vrISSNaoTributado = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSNaoTributado = vrISSNaoTributado.add(getVal(produto.getVrISSNaoTributado()));
			}
		}
		return vrISSNaoTributado;
	}

	/**
	 * Same one-time sum, over each item's material amount.
	 */
	public BigDecimal getVrISSMaterialEmpregado() {
		if (vrISSMaterialEmpregado == null) {
			vrISSMaterialEmpregado = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrISSMaterialEmpregado = vrISSMaterialEmpregado.add(getVal(produto.getVrISSMaterialEmpregado()));
			}
		}
		return vrISSMaterialEmpregado;
	}

	public BigDecimal getVrISSBase() {
		return vrISSBase;
	}

	/**
	 * Returns the field as it stands, with no summing. It stays null until setIpiVrIsentoNTrib is
	 * called or getIpiVrIsentoNtrib (lower-case t) computes and stores the total in this same
	 * field.
	 */
	public BigDecimal getIpiVrIsentoNTrib() {
		return ipiVrIsentoNTrib;
	}

	public void setIpiVrIsentoNTrib(BigDecimal ipiVrIsentoNTrib) {
		this.ipiVrIsentoNTrib = ipiVrIsentoNTrib;
	}
	
	/**
	 * An overload, not an override of Object.equals, so hash-based collections ignore it. A match
	 * needs the same set of keys present on both sides: if both fields are set, both arguments
	 * must be non-null and equal; if only one field is set, the other argument must be null. If
	 * neither field is set, the result is false. BigDecimal.equals also compares scale, so a
	 * stored rate of 18 does not match an argument of 18.00.
	 */
	public boolean equals(String cfop, BigDecimal icmsAliquota){
		
		if (this.cfop != null && this.icmsAliquota != null){
			if (cfop != null && icmsAliquota != null){
				return this.cfop.equals(cfop) && this.icmsAliquota.equals(icmsAliquota);
			}else{
				return false;
			}
		}else if (this.cfop != null){
			if (cfop != null && icmsAliquota == null){
				return this.cfop.equals(cfop);
			}else{
				return false;
			}
		}else if (this.icmsAliquota != null){
			if (icmsAliquota != null && cfop == null){
				return this.icmsAliquota.equals(icmsAliquota);
			}else{
				return false;
			}
		}else{
			return false;
		}
		
	}
	
	/**
	 * Returns false whenever the stored data is null; otherwise it uses plain String equality, so
	 * "01/02" and "1/2" differ.
	 */
	public boolean equalsData(String data){
		
		if (this.data != null){
			if (data == null){
				return false;
			}else{
				return this.data.equals(data);
			}
		}else if (this.data != null){
			if (data == null){
				return false;
			}else{
				return this.data.equals(data);
			}
		}else{
			return false;
		}
		
	}

	/**
	 * Compares the argument with the convenioGNRE field. Gives false whenever that field is null.
	 */
	public boolean equals(String convenioGNRE)
	{
		if (this.convenioGNRE != null) {
			if (convenioGNRE == null) {
				return false;
			}
			return this.convenioGNRE.equals(convenioGNRE);
		}
		if (this.convenioGNRE != null) {
			if (convenioGNRE == null) {
				return false;
			}
			return this.convenioGNRE.equals(convenioGNRE);
		}
		return false;
	}

	/**
	 * True when any of the four IPI totals is positive; negative or zero totals do not count.
	 * Calling it computes and stores all four sums, including the exempt total through
	 * getIpiVrIsentoNtrib.
	 */
	public boolean isTrabIPI() {
		BigDecimal zero = new BigDecimal(0);
		return (compare(getIpiBaseCalculo(), zero) > 0) || (compare(getIpiVrImposto(), zero) > 0) ||
				(compare(getIpiVrIsentoNtrib(), zero) > 0) ||
				(compare(getIpiVrOutras(), zero) > 0);
	}

	/**
	 * Sums each item's calcularVrTotal, a value the item computes, not a stored item total.
	 */
	public BigDecimal getVrTotal() {
		if (vrTotal == null) {
			vrTotal = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrTotal = vrTotal.add(getVal(produto.calcularVrTotal()));
			}
		}
		return vrTotal;
	}

	public BigDecimal getIcmsBaseCalculo() {
		if (icmsBaseCalculo == null) {
			icmsBaseCalculo = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				icmsBaseCalculo = icmsBaseCalculo.add(getVal(produto.getIcmsBaseCalculo()));
			}
		}
		return icmsBaseCalculo;
	}

	public BigDecimal getIcmsVrImposto() {
		if (icmsVrImposto == null) {
			icmsVrImposto = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				icmsVrImposto = icmsVrImposto.add(getVal(produto.getIcmsVrImposto()));
			}
		}
		return icmsVrImposto;
	}

	public BigDecimal getIcmsVrIsentaNTrib() {
		
		if (icmsVrIsentaNTrib == null) {
			icmsVrIsentaNTrib = new BigDecimal(0);
			BigDecimal zero = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				BigDecimal icmsIsentoNTribAux = produto.calcularVrIcmsIsentoNTributado();
				// A nonzero computed amount is taken as is. Otherwise an item at a zero ICMS rate
				// counts its whole item total here. Zeros of any scale (0.00) compare as zero.
				if (compare(icmsIsentoNTribAux, zero) != 0) {
					icmsVrIsentaNTrib = icmsVrIsentaNTrib.add(icmsIsentoNTribAux);
				} else if (compare(getVal(produto.getIcmsAliquota()), zero) == 0) {
					icmsVrIsentaNTrib = icmsVrIsentaNTrib.add(getVal(produto.getVrTotalItem()));
				}
			}
		}
		return icmsVrIsentaNTrib;
		
	}

	/**
	 * Adds each item's calcularVrIcmsOutras directly, then stores the sum like the other totals.
	 */
	public BigDecimal getIcmsOutras() {
		
		if (icmsOutras == null) {
			icmsOutras = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				icmsOutras = icmsOutras.add(produto.calcularVrIcmsOutras());
			}
		}
		return icmsOutras;
		
	}

	/**
	 * True when either the ICMS ST base total or the ICMS ST tax total is positive. Both sums are
	 * computed and stored as a side effect.
	 */
	public boolean isTrabIcmsST() {
		BigDecimal zero = new BigDecimal(0);
		return (compare(getIcmsSTBaseCalculo(), zero) > 0) || (compare(getIcmsSTVrImposto(), zero) > 0);
	}

	public BigDecimal getIcmsSTBaseCalculo() {
		if (icmsSTBaseCalculo == null) {
			icmsSTBaseCalculo = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				icmsSTBaseCalculo = icmsSTBaseCalculo.add(getVal(produto.getIcmsSTBase()));
			}
		}
		return icmsSTBaseCalculo;
	}

	public BigDecimal getIcmsSTVrImposto() {
		if (icmsSTVrImposto == null) {
			icmsSTVrImposto = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				icmsSTVrImposto = icmsSTVrImposto.add(getVal(produto.getIcmsSTVrImposto()));
			}
		}
		return icmsSTVrImposto;
	}

	public BigDecimal getIpiBaseCalculo() {
		if (ipiBaseCalculo == null) {
			ipiBaseCalculo = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				ipiBaseCalculo = ipiBaseCalculo.add(getVal(produto.getIpiBaseCalculo()));
			}
		}
		return ipiBaseCalculo;
	}

	public BigDecimal getIpiVrImposto() {
		if (ipiVrImposto == null) {
			ipiVrImposto = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				ipiVrImposto = ipiVrImposto.add(getVal(produto.getIpiVrImposto()));
			}
		}
		return ipiVrImposto;
	}

	/**
	 * Uses the same rule as getIcmsVrIsentaNTrib, but with the IPI rate. Items computing 5,
	 * computing 0 at an IPI rate of 0 with a total of 100, and computing 0 at a rate of 10 give 5
	 * + 100 + 0 = 105.
	 */
	public BigDecimal getIpiVrIsentoNtrib() {
		
		if (ipiVrIsentoNTrib == null) {
			ipiVrIsentoNTrib = new BigDecimal(0);
			BigDecimal zero = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				BigDecimal ipiVrIsentoNTribAux = produto.calcularVrIpiIsentoNTributado();
				if (compare(ipiVrIsentoNTribAux, zero) != 0) {
					ipiVrIsentoNTrib = ipiVrIsentoNTrib.add(ipiVrIsentoNTribAux);
				} else if (compare(getVal(produto.getIpiAliquota()), zero) == 0) {
					ipiVrIsentoNTrib = ipiVrIsentoNTrib.add(getVal(produto.getVrTotalItem()));
				}
			}
		}
		return ipiVrIsentoNTrib;
		
	}

	/**
	 * Sums each item's calcularVrIpiOutras through getVal, once.
	 */
	public BigDecimal getIpiVrOutras() {
		
		if (ipiVrOutras == null) {
			ipiVrOutras = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				ipiVrOutras = ipiVrOutras.add(getVal(produto.calcularVrIpiOutras()));
			}
		}
		return ipiVrOutras;
		
	}

	/**
	 * Freight, insurance and other charges follow the same one-time sum over the items' stored
	 * values.
	 */
	public BigDecimal getVrSeguro() {
		if (vrSeguro == null) {
			vrSeguro = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrSeguro = vrSeguro.add(getVal(produto.getVrSeguro()));
			}
		}
		return vrSeguro;
	}

	public BigDecimal getVrFrete() {
		if (vrFrete == null) {
			vrFrete = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrFrete = vrFrete.add(getVal(produto.getVrFrete()));
			}
		}
		return vrFrete;
	}

	public BigDecimal getVrOutrasDespAc() {
		if (vrOutrasDespAc == null) {
			vrOutrasDespAc = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				vrOutrasDespAc = vrOutrasDespAc.add(getVal(produto.getVrOutrasDespAc()));
			}
		}
		return vrOutrasDespAc;
	}

	public BigDecimal getPisVrImposto() {
		if (pisVrImposto == null) {
			pisVrImposto = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				pisVrImposto = pisVrImposto.add(getVal(produto.getPisVrImposto()));
			}
		}
		return pisVrImposto;
	}

	public BigDecimal getCofinsVrImposto() {
		if (cofinsVrImposto == null) {
			cofinsVrImposto = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				cofinsVrImposto = cofinsVrImposto.add(getVal(produto.getCofinsVrImposto()));
			}
		}
		return cofinsVrImposto;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public BigDecimal getIcmsAliquota() {
		return icmsAliquota;
	}

	public void setIcmsAliquota(BigDecimal icmsAliquota) {
		this.icmsAliquota = icmsAliquota;
	}

	/**
	 * Lazily creates the list so addProduto and every summing loop work on an object that was
	 * never populated.
	 */
	public List<EntradaSaidaProduto> getProdutos() {
		if (produtos == null) {
			produtos = new ArrayList<EntradaSaidaProduto>();
		}
		return produtos;
	}

	/**
	 * Replaces the list by reference and leaves already computed totals in place.
	 */
	public void setProdutos(List<EntradaSaidaProduto> produtos) {
		this.produtos = produtos;
	}

	/**
	 * Appends to the list but does not reset any stored total, so totals read earlier stay stale.
	 */
	public void addProduto(EntradaSaidaProduto produto) {
		getProdutos().add(produto);
	}

	public void setDtPago(String dtPago)
	{
		this.dtPago = dtPago;
	}

	public String getDtPago() {
		return this.dtPago;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getBanco() {
		return this.banco;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getAgencia() {
		return this.agencia;
	}

	public void setNrAutentica(String nrAutentica) {
		this.nrAutentica = nrAutentica;
	}

	public String getNrAutentica() {
		return this.nrAutentica;
	}

	public void setDtVencimento(String dtVencimento) {
		this.dtVencimento = dtVencimento;
	}

	public String getDtVencimento() {
		return this.dtVencimento;
	}

	public void setMesRef(String mesRef) {
		this.mesRef = mesRef;
	}

	public String getMesRef() {
		return this.mesRef;
	}

	public void setConvenioGNRE(String convenioGNRE) {
		this.convenioGNRE = convenioGNRE;
	}

	public String getConvenioGNRE() {
		return this.convenioGNRE;
	}

	public void setVrGNRE(BigDecimal vrGNRE) {
		this.vrGNRE = vrGNRE;
	}

	public BigDecimal getVrGNRE() {
		return this.vrGNRE;
	}

	public void setVrReducaoICMS(BigDecimal vrReducaoICMS)
	{
		this.vrReducaoICMS = vrReducaoICMS;
	}

	/**
	 * A value given through setVrReducaoICMS takes precedence over the item sum. Setting null
	 * makes the next read sum the items again.
	 */
	public BigDecimal getVrReducaoICMS()
	{
		if (this.vrReducaoICMS == null) {
			this.vrReducaoICMS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.vrReducaoICMS = this.vrReducaoICMS.add(getVal(produto.getVrReducaoICMS()));
			}
		}

		return this.vrReducaoICMS;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData()
	{
		return this.data;
	}

	public BigDecimal getVrBasePIS() {
		if (this.vrBasePIS == null) {
			this.vrBasePIS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.vrBasePIS = this.vrBasePIS.add(getVal(produto.getVrBasePIS()));
			}
		}

		return this.vrBasePIS;
	}

	/**
	 * Takes the code from the first item only; the loop breaks after one pass. An empty list
	 * stores "". If the first item returns null, the field stays null and the next call repeats
	 * the lookup.
	 */
	public String getCstPIS() {
		if (this.cstPIS == null) {
			this.cstPIS = "";
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.cstPIS = produto.getCstPIS();
				break;
			}
		}

		return this.cstPIS;
	}

	public void setCstPIS(String cstPIS) {
		this.cstPIS = cstPIS;
	}

	/**
	 * Takes the rate of the first item only. An empty list leaves the field at zero.
	 */
	public BigDecimal getAliqPIS() {
		if (this.aliqPIS == null) {
			this.aliqPIS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.aliqPIS = produto.getAliqPIS();
				break;
			}
		}

		return this.aliqPIS;
	}

	public BigDecimal getVrPISST() {
		if (this.vrPISST == null) {
			this.vrPISST = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.vrPISST = this.vrPISST.add(getVal(produto.getVrPISST()));
			}
		}

		return this.vrPISST;
	}

	public BigDecimal getVrBaseCOFINS() {
		if (this.vrBaseCOFINS == null) {
			this.vrBaseCOFINS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.vrBaseCOFINS = this.vrBaseCOFINS.add(getVal(produto.getVrBaseCOFINS()));
			}
		}

		return this.vrBaseCOFINS;
	}

	/**
	 * Same first-item rule as getCstPIS, applied to the COFINS code.
	 */
	public String getCstCOFINS() {
		if (this.cstCOFINS == null) {
			this.cstCOFINS = "";
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.cstCOFINS = produto.getCstCOFINS();
				break;
			}
		}

		return this.cstCOFINS;
	}

	/**
	 * Same first-item rule as getAliqPIS. An empty list leaves the field at zero.
	 */
	public BigDecimal getAliqCOFINS() {
		if (this.aliqCOFINS == null) {
			this.aliqCOFINS = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.aliqCOFINS = produto.getAliqCOFINS();
				break;
			}
		}

		return this.aliqCOFINS;
	}

	/**
	 * Sums each item's getVrCOFINSST through getVal on the first call.
	 */
	public BigDecimal getVrCOFINSST() {
		if (this.vrCOFINSST == null) {
			this.vrCOFINSST = new BigDecimal(0);
			for (EntradaSaidaProduto produto : getProdutos()) {
				this.vrCOFINSST = this.vrCOFINSST.add(getVal(produto.getVrCOFINSST()));
			}
		}
		return this.vrCOFINSST;
	}

}
