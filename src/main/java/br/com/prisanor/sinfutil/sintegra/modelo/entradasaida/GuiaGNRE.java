/*
 * Holds one GNRE guide read by GuiaGNREDAO. It stores the company, the payment and due dates as
 * strings, the bank, agency, authentication number, reference month and protocol, the supplier's
 * CNPJ, IE and UF, the amount and the record id. getIdentificacao builds a key from the company
 * and id on first use and keeps it.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.exception.NoveltyException;
import novelty.function.UtilFunc;

public class GuiaGNRE extends BasicPojo {
	private static final long serialVersionUID = 2635788231736808615L;

    private String nempresa;
    /**
     * Dates arrive as text already formatted by the query, so no date parsing happens here.
     */
    private String dtPago;
	private String banco;
	private String agencia;
	private String nrAutentica;
	private String dtVencimento;
	private String mesRef;
	private String convenioGNRE;
	private String cnpjForCli;
	private String ieForCli;
	private String ufForCli;
	private BigDecimal vrGNRE;
	/**
	 * This is a primitive, so it reads 0 until set.
	 */
	private long idGNRE;
	
	/**
	 * Cache for getIdentificacao; it stays null until that getter runs.
	 */
	private String identificacao = null;

	public String getNempresa() {
        return nempresa;
    }

    public void setNempresa(String nempresa) {
        this.nempresa = nempresa;
    }

    public void setDtPago(String dtPago) {
        this.dtPago = dtPago;
    }

    public String getDtPago() {
        return dtPago;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getBanco() {
        return banco;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setNrAutentica(String nrAutentica) {
        this.nrAutentica = nrAutentica;
    }

    public String getNrAutentica() {
        return nrAutentica;
    }

    public void setDtVencimento(String dtVencimento) {
        this.dtVencimento = dtVencimento;
    }

    public String getDtVencimento() {
        return dtVencimento;
    }

    public void setMesRef(String mesRef) {
        this.mesRef = mesRef;
    }

    public String getMesRef() {
        return mesRef;
    }

    public void setConvenioGNRE(String convenioGNRE) {
        this.convenioGNRE = convenioGNRE;
    }

    public String getConvenioGNRE() {
        return convenioGNRE;
    }

    public void setVrGNRE(BigDecimal vrGNRE) {
        this.vrGNRE = vrGNRE;
    }

    public BigDecimal getVrGNRE() {
        return vrGNRE;
    }

    public long getIdGNRE() {
        return idGNRE;
    }

    public void setIdGNRE(long idGNRE) {
        this.idGNRE = idGNRE;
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

    /**
     * Identificação de um objeto com a empresa e o id do registro
     *
     * @throws novelty.exception.NoveltyException
     */
    public String getIdentificacao() throws NoveltyException {
        // The key is filled only while the cache is clear, so later changes to nempresa or idGNRE
        // are not reflected. The company string is joined to the id's decimal digits: company "01"
        // with id 42 gives "0142". A null company puts the text "null" before the id, by Java
        // string concatenation.
        if (UtilFunc.isClear(identificacao)) {
            identificacao = getNempresa() + getIdGNRE();
        }
        return identificacao;
    }

}
