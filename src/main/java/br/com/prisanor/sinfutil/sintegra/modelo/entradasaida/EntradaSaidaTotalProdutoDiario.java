/*
 * Aggregates one product's daily entries and exits into totals built from a list of
 * EntradaSaidaProduto items, keyed by product code, tax-situation code, date and register serial
 * number. Items arrive through addProduto or setProdutos. Each total getter sums one per-item
 * value on its first call and caches the result in its own field, where null means not yet
 * computed. No method clears these caches, so every item must be added before any total is read.
 * The tax-situation code decides which per-item amount makes up the value total, and whether the
 * ICMS totals come from the items at all.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import novelty.function.BigDecimalUtil;

public class EntradaSaidaTotalProdutoDiario
{
	/**
	 * These four key fields are the values the four-argument constructor fills.
	 */
	private String codProduto;
	/**
	 * Must be set before getVrTotal, getIcmsBaseCalculoTotal or getIcmsVrImpostoTotal run, because
	 * they call equals on it and a null value throws NullPointerException; getVrTotal only reaches
	 * that call when there is at least one item.
	 */
	private String aliquotaSituacaoTributaria;
	private String data;
	private String nroSerieMaqReg;
	/**
	 * Cached totals from here down to vrICMSST: each stays null until its getter first sums the
	 * items, and none has a setter, so once cached a total is never recomputed.
	 */
	private BigDecimal quantidadeTotal;
	private BigDecimal vrTotal;
	private BigDecimal icmsBaseCalculoTotal;
	private BigDecimal icmsVrImpostoTotal;
	private BigDecimal vrBasePIS;
	private BigDecimal vrPIS;
	private BigDecimal aliqPIS;
	private BigDecimal vrPISST;
	private BigDecimal vrBaseCOFINS;
	private BigDecimal vrCOFINS;
	private BigDecimal aliqCOFINS;
	private BigDecimal vrCOFINSST;
	private BigDecimal vrICMSST;
	private String cfop;
	private String cst;
	private String cstPIS;
	private String cstCOFINS;
	private String naturezaBaseCalculo;
	private String naturezaReceitaPIS;
	private String naturezaReceitaCOFINS;
	
	/**
	 * Created on demand by getProdutos; duplicates are allowed, and each copy counts in every
	 * total.
	 */
	private List<EntradaSaidaProduto> produtos;
	
	
	
	public String getCst() {
		return cst;
	}

	public void setCst(String cst) {
		this.cst = cst;
	}

	/**
	 * Leaves every field null, so aliquotaSituacaoTributaria must be set before the value or ICMS
	 * totals are read.
	 */
	public EntradaSaidaTotalProdutoDiario(){}
	
	
	/**
	 * Fills the key through the setters; the item list and every total start uncomputed.
	 */
	public EntradaSaidaTotalProdutoDiario( String codProduto, String aliquotaSituacaoTributaria, String data, String nroSerieMaqReg ){
		
		
		this.setCodProduto( codProduto );
		this.setAliquotaSituacaoTributaria( aliquotaSituacaoTributaria );
		this.setData( data );
		this.setNroSerieMaqReg( nroSerieMaqReg );
		
	}
	
	public String getAliquotaSituacaoTributaria() {
		return aliquotaSituacaoTributaria;
	}
	
	
	 
	
	
	public void setAliquotaSituacaoTributaria(String aliquotaSituacaoTributaria) {
		this.aliquotaSituacaoTributaria = aliquotaSituacaoTributaria;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getNroSerieMaqReg() {
		return nroSerieMaqReg;
	}

	public void setNroSerieMaqReg(String nroSerieMaqReg) {
		this.nroSerieMaqReg = nroSerieMaqReg;
	}

	public String getCodProduto() {
		return codProduto;
	}

	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}
	
	
	/**
	 * Returns the live list, so items added to it directly are also summed, provided no total has
	 * been cached yet.
	 */
	public List<EntradaSaidaProduto> getProdutos() {
		
		if( this.produtos == null ){
			
			this.produtos = new ArrayList<>();
		}
		
		
		
		return produtos;
	}
	
	/**
	 * Replaces the list without clearing cached totals; a null argument becomes an empty list on
	 * the next getProdutos call.
	 */
	public void setProdutos(List<EntradaSaidaProduto> produtos) {
		
		this.produtos = produtos;
	}
	
	/**
	 * Null items are skipped, so the total getters never call methods on a null item.
	 */
	public void addProduto( EntradaSaidaProduto produto ){
		
		if( produto != null ){
			
			this.getProdutos().add( produto );
		}
		
	}
	
	
	/**
	 * Starts from zero, so an empty list yields 0; each item's quantity passes through
	 * BigDecimalUtil.getVal before it is added.
	 */
	public BigDecimal getQuantidadeTotal(){
		
		
		if( this.quantidadeTotal == null ){
			
			this.quantidadeTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() )
			{
				this.quantidadeTotal = this.quantidadeTotal.add( BigDecimalUtil.getVal(produto.getQuantidade() ) );
			}
		}
		
		return this.quantidadeTotal;
		
	}
	
	/**
	 * The code is tested for each item but cannot change inside the loop, so one branch applies to
	 * every item. "DESC" sums the item discounts, "CANC" sums the cancelled totals, and any other
	 * code sums the item totals. For example, two items with totals 10.00 and 5.50 under a code
	 * other than DESC or CANC give 15.50.
	 */
	public BigDecimal getVrTotal(){
		
		if( this.vrTotal == null ){
			
			this.vrTotal = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() )
			{
				// Totalizadores especiais: descontos e cancelamentos somam valores próprios
				if( this.getAliquotaSituacaoTributaria().equals( "DESC" ) )
				{
					this.vrTotal = this.vrTotal.add( BigDecimalUtil.getVal( produto.calcularVrDesconto() ) );
				}
				else if( this.getAliquotaSituacaoTributaria().equals( "CANC" ) ){
					
					this.vrTotal = this.vrTotal.add( BigDecimalUtil.getVal( produto.calcularVrTotalCancelado() ) );
				}
				else{
					
					this.vrTotal = this.vrTotal.add( BigDecimalUtil.getVal( produto.calcularVrTotal() ) );
				}
			}
		}
		
		return this.vrTotal;
		
	}
	
	public BigDecimal getIcmsBaseCalculoTotal(){
		
		// Sem tributação de ICMS, a base informada é o próprio valor total
		if( this.getAliquotaSituacaoTributaria().equals( "DESC" ) || this.getAliquotaSituacaoTributaria().equals( "CANC" ) || this.getAliquotaSituacaoTributaria().equals( "F" ) || this.getAliquotaSituacaoTributaria().equals( "N" ) || this.getAliquotaSituacaoTributaria().equals( "I" ) ){
			
			return this.getVrTotal();

			
		}
		else{
			
			if( this.icmsBaseCalculoTotal == null ){
				
				this.icmsBaseCalculoTotal = new BigDecimal( 0 );
				
				for( final EntradaSaidaProduto produto: this.getProdutos() ){
					
					this.icmsBaseCalculoTotal = this.icmsBaseCalculoTotal.add( BigDecimalUtil.getVal( produto.getIcmsBaseCalculo() ) ) ;
					
				}
			}
			
			return this.icmsBaseCalculoTotal;
		}
		
		
		
	}
	
	public BigDecimal getIcmsVrImpostoTotal(){
		
		
		if( this.getAliquotaSituacaoTributaria().equals( "DESC" ) || this.getAliquotaSituacaoTributaria().equals( "CANC" ) || this.getAliquotaSituacaoTributaria().equals( "F" ) || this.getAliquotaSituacaoTributaria().equals( "N" ) || this.getAliquotaSituacaoTributaria().equals( "I" ) ){
			
			return new BigDecimal( 0 );

			
		}
		else{
			
			if( this.icmsVrImpostoTotal == null ){
				
				this.icmsVrImpostoTotal = new BigDecimal( 0 );
				
				for( final EntradaSaidaProduto produto: this.getProdutos() ){
					
					this.icmsVrImpostoTotal = this.icmsVrImpostoTotal.add( BigDecimalUtil.getVal( produto.getIcmsVrImposto() ) ) ;
					
				}
			}
			
			return this.icmsVrImpostoTotal;
		}
		
		
	}
	
	/**
	 * Sums the items' PIS bases; this getter and the PIS, COFINS and ICMS-ST getters below ignore
	 * the tax-situation code.
	 */
	public BigDecimal getVrBasePIS(){
		
		if( this.vrBasePIS == null ){
			
			this.vrBasePIS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrBasePIS = this.vrBasePIS.add( BigDecimalUtil.getVal( produto.getVrBasePIS() ) );
				
			}
		}
		
		return this.vrBasePIS;
		
	}
	
	/**
	 * Sums each item's getPisVrImposto.
	 */
	public BigDecimal getVrPIS(){
		
		if( this.vrPIS == null ){
			
			this.vrPIS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrPIS = this.vrPIS.add( BigDecimalUtil.getVal( produto.getPisVrImposto() ) );
				
			}
		}
		
		return this.vrPIS;
		
		
	}
	
	/**
	 * Adds every item's PIS rate the same way the value totals are added, so two items at 1.65
	 * give 3.30.
	 */
	public BigDecimal getAliqPIS(){
		
		if( this.aliqPIS == null ){
			
			this.aliqPIS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.aliqPIS = this.aliqPIS.add( BigDecimalUtil.getVal( produto.getAliqPIS() ) );
				
			}
		}
		
		return this.aliqPIS;
		
		
	}
	
	public BigDecimal getVrPISST(){
		
		if( this.vrPISST == null ){
			
			this.vrPISST = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrPISST = this.vrPISST.add( BigDecimalUtil.getVal( produto.getVrPISST() ) );
				
			}
		}
		
		return this.vrPISST;
		
		
	}
	
	public BigDecimal getVrBaseCOFINS(){
		
		if( this.vrBaseCOFINS == null ){
			
			this.vrBaseCOFINS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrBaseCOFINS = this.vrBaseCOFINS.add( BigDecimalUtil.getVal( produto.getVrBaseCOFINS() ) );
				
			}
		}
		
		return this.vrBaseCOFINS;
		
	}
	
	public BigDecimal getVrCOFINS(){
		
		
		if( this.vrCOFINS == null ){
			
			this.vrCOFINS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrCOFINS = this.vrCOFINS.add( BigDecimalUtil.getVal( produto.getCofinsVrImposto() ) );
				
			}
		}
		
		return this.vrCOFINS;
	}
	
	/**
	 * Adds the items' COFINS rates in the same way as getAliqPIS.
	 */
	public BigDecimal getAliqCOFINS(){
		
		if( this.aliqCOFINS == null ){
			
			this.aliqCOFINS = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.aliqCOFINS = this.aliqCOFINS.add( BigDecimalUtil.getVal( produto.getAliqCOFINS() ) );
				
			}
		}
		
		return this.aliqCOFINS;
	}
	
	public BigDecimal getVrCOFINSST(){
		
		if( this.vrCOFINSST == null ){
			
			this.vrCOFINSST = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrCOFINSST = this.vrCOFINSST.add( BigDecimalUtil.getVal( produto.getVrCOFINSST() ) );
				
			}
		}
		
		return this.vrCOFINSST;
		
	}
	
	/**
	 * Sums each item's getIcmsSTVrImposto.
	 */
	public BigDecimal getVrICMSST(){
		
		
		if( this.vrICMSST == null ){
			
			this.vrICMSST = new BigDecimal( 0 );
			
			for( final EntradaSaidaProduto produto: this.getProdutos() ){
				
				this.vrICMSST = this.vrICMSST.add( BigDecimalUtil.getVal( produto.getIcmsSTVrImposto() ) );
				
			}
		}
		
		return this.vrICMSST;
		
	}
	
	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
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

	public String getNaturezaBaseCalculo() {
		return naturezaBaseCalculo;
	}

	public void setNaturezaBaseCalculo(String naturezaBaseCalculo) {
		this.naturezaBaseCalculo = naturezaBaseCalculo;
	}

	public String getNaturezaReceitaPIS() {
		return naturezaReceitaPIS;
	}

	public void setNaturezaReceitaPIS(String naturezaReceitaPIS) {
		this.naturezaReceitaPIS = naturezaReceitaPIS;
	}

	public String getNaturezaReceitaCOFINS() {
		return naturezaReceitaCOFINS;
	}

	public void setNaturezaReceitaCOFINS(String naturezaReceitaCOFINS) {
		this.naturezaReceitaCOFINS = naturezaReceitaCOFINS;
	}
	
	   
	
	
	
	
}
