/*
 * Holds totals for a fiscal document group, with header fields such as CFOP, date, model, series
 * and number. It mixes values set from outside with totals derived from a list of
 * EntradaSaidaProduto items. Most BigDecimal fields are stored exactly as set. vrTotal,
 * icmsBaseCalculoTotal, icmsVrImpostoTotal, IcmsVrIsentaNTribTotal and icmsOutras are summed from
 * the items on their first read and cached, where null means not yet computed. No method clears
 * these caches, so all items must be added before any derived total is read. setIcmsOutras is the
 * only setter that can preset or reset one of them.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import novelty.function.BigDecimalUtil;

public class EntradaSaidaTotalProdutoDiario61
{
	private String cfop;
	
	/**
	 * Fields from here to vrReducaoICMS, except icmsOutras, hold whatever their setters receive;
	 * their getters never look at the items.
	 */
	private BigDecimal icmsAliquota;
	
	/**
	 * Derived only: there is no setter, and getVrTotal fills it from the items.
	 */
	private BigDecimal vrTotal;
	
	private BigDecimal icmsBaseCalculo;
	
	private BigDecimal icmsVrImposto;

	private BigDecimal icmsVrIsentaNTrib;
	
	/**
	 * Also serves as the cache of getIcmsOutras: while it is null the getter sums the items, and
	 * any value already set is returned unchanged.
	 */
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
	
	private String data;
	
	private String aliquotaSituacaoTributaria;
	
	private String dataEmissaoRecebimento;
	
	private String modelo;
	
	private String serie;
	
	private String subSerie;
	
	private String numero;
	
	/**
	 * Caches for the item-derived ICMS totals, kept apart from icmsBaseCalculo, icmsVrImposto and
	 * icmsVrIsentaNTrib; each stays null until its getter first runs, and none has a setter.
	 */
	private BigDecimal icmsBaseCalculoTotal;
	
	private BigDecimal icmsVrImpostoTotal;
	
	private BigDecimal IcmsVrIsentaNTribTotal;


	
	/**
	 * Created on demand by getProdutos. The returned list is live, so direct additions also count
	 * if they are made before a total is cached.
	 */
	private List<EntradaSaidaProduto> produtos;
	
	public List<EntradaSaidaProduto> getProdutos() {

		if( this.produtos == null ){
			
			this.produtos = new ArrayList<>();
		}
		
		return produtos;
	}
	
	/**
	 * Replaces the list but keeps any totals already cached, which then no longer match the new
	 * items.
	 */
	public void setProdutos(List<EntradaSaidaProduto> produtos) {
		this.produtos = produtos;
	}
	
	/**
	 * Ignores null items, so the totals never call methods on a null item.
	 */
	public void addProduto( EntradaSaidaProduto produto ){
		
		if( produto != null ){
			
			this.getProdutos().add( produto );
		}
	}
	
	/**
	 * Sums each item's calcularVrTotal whatever aliquotaSituacaoTributaria holds; an empty list
	 * gives 0.
	 */
	public BigDecimal getVrTotal(){
		
		if( this.vrTotal == null ){
			
			this.vrTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrTotal = this.vrTotal.add( BigDecimalUtil.getVal( produto.calcularVrTotal() ) );
				
			}
		}
		
		return this.vrTotal;
	}
	
	
	/**
	 * Sums the items' ICMS bases; the result is independent of what setIcmsBaseCalculo stored.
	 */
	public BigDecimal getIcmsBaseCalculoTotal(){
		
		if( this.icmsBaseCalculoTotal == null ){
			
			this.icmsBaseCalculoTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.icmsBaseCalculoTotal = this.icmsBaseCalculoTotal.add( BigDecimalUtil.getVal( produto.getIcmsBaseCalculo() ) ); 
				
			}
		}
		
		return this.icmsBaseCalculoTotal;
		
	}
	
	/**
	 * Sums the items' ICMS amounts into its own cache; this is separate from the icmsVrImposto
	 * field.
	 */
	public BigDecimal getIcmsVrImpostoTotal(){
		
		if( this.icmsVrImpostoTotal == null ){
			
			this.icmsVrImpostoTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.icmsVrImpostoTotal = this.icmsVrImpostoTotal.add( BigDecimalUtil.getVal( produto.getIcmsVrImposto() ) ); 
				
			}
		}
		
		return this.icmsVrImpostoTotal;
		
	}
	
	public BigDecimal getIcmsVrIsentaNTribTotal(){
		
		if( this.IcmsVrIsentaNTribTotal == null ){
			
			this.IcmsVrIsentaNTribTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				final BigDecimal icmsIsentoNTribAux = produto.calcularVrIcmsIsentoNTributado();
				
				// A zero or negative computed value falls through to the zero-rate test rather
				// than being added.
				if( BigDecimalUtil.compare( icmsIsentoNTribAux, new BigDecimal( 0 ) ) > 0 ){
					
					this.IcmsVrIsentaNTribTotal = this.IcmsVrIsentaNTribTotal.add( icmsIsentoNTribAux );
				}
				// Sem valor isento calculado: itens isentos/não tributados com alíquota zero entram pelo valor de outras
				else if( BigDecimalUtil.compare( produto.getIcmsAliquota(), new BigDecimal( 0 ) ) == 0
					&& ( produto.getIcmsAliquotaSituacaoTributaria().equals( "I" ) || produto.getIcmsAliquotaSituacaoTributaria().equals( "N" ) ) ){
					
					this.IcmsVrIsentaNTribTotal = this.IcmsVrIsentaNTribTotal.add( BigDecimalUtil.getVal( produto.calcularVrIcmsOutras() ) );
				}
			}
		}
		
		return this.IcmsVrIsentaNTribTotal;
		
	}
	
	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public void setIcmsAliquota(BigDecimal icmsAliquota) {
		this.icmsAliquota = icmsAliquota;
	}

	public BigDecimal getIcmsAliquota() {
		return this.icmsAliquota;
	}


	public void setIcmsBaseCalculo(BigDecimal icmsBaseCalculo) {
		this.icmsBaseCalculo = icmsBaseCalculo;
	}

	public BigDecimal getIcmsBaseCalculo() {
		return this.icmsBaseCalculo;
	}
	
	public void setIcmsVrImposto(BigDecimal icmsVrImposto) {
		this.icmsVrImposto = icmsVrImposto;
	}

	public BigDecimal getIcmsVrImposto() {
		return this.icmsVrImposto;
	}

	public void setIcmsVrIsentaNTrib(BigDecimal icmsVrIsentaNTrib) {
		this.icmsVrIsentaNTrib = icmsVrIsentaNTrib;
	}

	public BigDecimal getIcmsVrIsentaNTrib() {
		return icmsVrIsentaNTrib;
	}

	public void setIcmsOutras(BigDecimal icmsOutras) {
		this.icmsOutras = icmsOutras;
	}

	/**
	 * Sums calcularVrIcmsOutras only over items whose ICMS situation code is F, adding each result
	 * directly without BigDecimalUtil.getVal; an empty list or no F items caches 0.
	 */
	public BigDecimal getIcmsOutras() {
		
		if( this.icmsOutras == null ){
			
			this.icmsOutras = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				// Calls equals on the item's code, so every item reaching this loop needs a
				// non-null situation code.
				if( produto.getIcmsAliquotaSituacaoTributaria().equals( "F" ) ){
					
					this.icmsOutras = this.icmsOutras.add( produto.calcularVrIcmsOutras() );
				}
				
				
			}
		}
		
		
		return this.icmsOutras;
	}

	public void setIpiBaseCalculo(BigDecimal ipiBaseCalculo) {
		this.ipiBaseCalculo = ipiBaseCalculo;
	}

	public BigDecimal getIpiBaseCalculo() {
		return this.ipiBaseCalculo;
	}


	public void setIpiVrImposto(BigDecimal ipiVrImposto) {
		this.ipiVrImposto = ipiVrImposto;
	}

	public BigDecimal getIpiVrImposto() {
		return this.ipiVrImposto;
	}
	
	public void setIpiVrIsentoNTrib(BigDecimal ipiVrIsentoNTrib) {
		this.ipiVrIsentoNTrib = ipiVrIsentoNTrib;
	}

	public BigDecimal getIpiVrIsentoNTrib() {
		return ipiVrIsentoNTrib;
	}

	public void setIpiVrOutras(BigDecimal ipiVrOutras) {
		this.ipiVrOutras = ipiVrOutras;
	}

	public BigDecimal getIpiVrOutras() {
		return ipiVrOutras;
	}

	public void setIcmsSTBaseCalculo(BigDecimal icmsSTBaseCalculo) {
		this.icmsSTBaseCalculo = icmsSTBaseCalculo;
	}

	public BigDecimal getIcmsSTBaseCalculo() {
		return this.icmsSTBaseCalculo;
	}

	public void setIcmsSTVrImposto(BigDecimal icmsSTVrImposto) {
		this.icmsSTVrImposto = icmsSTVrImposto;
	}

	public BigDecimal getIcmsSTVrImposto() {
		return this.icmsSTVrImposto;
	}

	public void setVrSeguro(BigDecimal vrSeguro) {
		this.vrSeguro = vrSeguro;
	}

	public BigDecimal getVrSeguro() {
		return this.vrSeguro;
	}

	public void setVrFrete(BigDecimal vrFrete) {
		this.vrFrete = vrFrete;
	}

	public BigDecimal getVrFrete() {
		return this.vrFrete;
	}

	public void setVrOutrasDespAc(BigDecimal vrOutrasDespAc) {
		this.vrOutrasDespAc = vrOutrasDespAc;
	}

	public BigDecimal getVrOutrasDespAc() {
		return this.vrOutrasDespAc;
	}

	public void setPisVrImposto(BigDecimal pisVrImposto) {
		this.pisVrImposto = pisVrImposto;
	}

	public BigDecimal getPisVrImposto() {
		return this.pisVrImposto;
	}

	public void setCofinsVrImposto(BigDecimal cofinsVrImposto) {
		this.cofinsVrImposto = cofinsVrImposto;
	}

	public BigDecimal getCofinsVrImposto() {
		return this.cofinsVrImposto;
	}

	public void setVrReducaoICMS(BigDecimal vrReducaoICMS) {
		this.vrReducaoICMS = vrReducaoICMS;
	}

	public BigDecimal getVrReducaoICMS() {
		return this.vrReducaoICMS;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return this.data;
	}

	public void setAliquotaSituacaoTributaria(String aliquotaSituacaoTributaria) {
		this.aliquotaSituacaoTributaria = aliquotaSituacaoTributaria;
	}

	public String getAliquotaSituacaoTributaria() {
		return this.aliquotaSituacaoTributaria;
	}

	public void setDataEmissaoRecebimento(String dataEmissaoRecebimento) {
		this.dataEmissaoRecebimento = dataEmissaoRecebimento;
	}

	public String getDataEmissaoRecebimento() {
		return this.dataEmissaoRecebimento;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getModelo() {
		return this.modelo;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSerie() {
		return this.serie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public String getSubSerie() {
		return this.subSerie;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getNumero() {
		return this.numero;
	}
	
	   /**
	    * PIS and COFINS values here are stored as set. Unlike the daily product total class,
	    * nothing sums them from the items.
	    */
	   public BigDecimal getVrBasePIS() {
			return this.vrBasePIS;
		}

		public void setVrBasePIS(BigDecimal vrBasePIS) {
			this.vrBasePIS = vrBasePIS;
		}

		public String getCstPIS() {
			return this.cstPIS;
		}

		public void setCstPIS(String cstPIS) {
			this.cstPIS = cstPIS;
		}

		public BigDecimal getAliqPIS() {
			return this.aliqPIS;
		}

		public void setAliqPIS(BigDecimal aliqPIS) {
			this.aliqPIS = aliqPIS;
		}

		public BigDecimal getVrPISST() {
			return this.vrPISST;
		}

		public void setVrPISST(BigDecimal vrPISST) {
			this.vrPISST = vrPISST;
		}

		public BigDecimal getVrBaseCOFINS() {
			return this.vrBaseCOFINS;
		}

		public void setVrBaseCOFINS(BigDecimal vrBaseCOFINS) {
			this.vrBaseCOFINS = vrBaseCOFINS;
		}

		public String getCstCOFINS() {
			return this.cstCOFINS;
		}

		public void setCstCOFINS(String cstCOFINS) {
			this.cstCOFINS = cstCOFINS;
		}

		public BigDecimal getAliqCOFINS() {
			return this.aliqCOFINS;
		}

		public void setAliqCOFINS(BigDecimal aliqCOFINS) {
			this.aliqCOFINS = aliqCOFINS;
		}

		public BigDecimal getVrCOFINSST() {
			return this.vrCOFINSST;
		}

		public void setVrCOFINSST(BigDecimal vrCOFINSST) {
			this.vrCOFINSST = vrCOFINSST;
		}
	
}
