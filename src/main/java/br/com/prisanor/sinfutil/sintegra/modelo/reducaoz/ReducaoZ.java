/*
 * Holds the values of one ReducaoZ row as ReducaoZDAO.findReducoes loads them, each column landing
 * in the field whose property name the DAO's map gives. The two rate lists are not filled by that
 * query. They are loaded on first access through ReducaoZAliquotaDAO, keyed by the id this object
 * inherits from BasicPojo. Each loaded list is then kept in its field for later calls. Setting a
 * list beforehand skips the query, and setting it back to null makes the next get query again.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.reducaoz;

import java.math.BigDecimal;
import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;

public class ReducaoZ extends BasicPojo {

  private static final long serialVersionUID = -713206417149337119L;

  private String nempresa;
  /**
   * Filled from MR.NROSERIE in findReducoes; stays null when the MAQREG join finds no matching
   * machine.
   */
  private String nroSerieMaqReg;
  /**
   * Mapped to column NROMAQ, which findReducoes takes from the MAQREG join (MR.NROMAQ), so it is
   * null when that join has no match.
   */
  private Integer nroMaqReg;
  /**
   * Kept as text: the query formats it with createSQLDateToString, and ReducaoZDAO turns it back
   * into SQL with parseDateStringToSqlStr, so the text format must survive that round trip.
   */
  private String dtMovimento;
  private BigDecimal vrTotalizadorGeral;
  private BigDecimal vrVendaBruta;
  private BigDecimal vrCancelamentoICMS;
  private BigDecimal vrDescontoICMS;
  private BigDecimal vrCancelamentoISSQN;
  private BigDecimal vrDescontoISSQN;
  private BigDecimal vrVendaLiquida;
  private BigDecimal vrSubstituicaoTributaria;
  private BigDecimal vrIsento;
  private BigDecimal vrNaoTributado;
  /**
   * Holds ESP.CODESPECIE from a left outer join, so it is null when the row has no matching
   * species.
   */
  private String especie;
  private Integer nroCRZ;
  /**
   * Lower bound of the range that isCupomSequenciaCorretaCOO checks NFSAIDAS.NROPDV against, after
   * left-padding it with zeros to six characters.
   */
  private Integer nroPrimeiroDocDia;
  /**
   * Upper bound of that same range, padded the same way.
   */
  private Integer nroUltimoDocDia;
  private Integer contadorReinicioOp;
  /**
   * Null means not loaded yet. After a load it is never null, because the DAO turns a null result
   * into an empty list.
   */
  private List<ReducaoZAliquota> icms;
  private List<ReducaoZAliquota> issqn;

  public Integer getNroMaqReg() {
    return nroMaqReg;
  }
  public void setNroMaqReg(Integer nroMaqReg) {
    this.nroMaqReg = nroMaqReg;
  }

  public String getNempresa() {
    return nempresa;
  }
  public void setNempresa(String nempresa) {
    this.nempresa = nempresa;
  }

  public String getNroSerieMaqReg() {
    return nroSerieMaqReg;
  }
  public void setNroSerieMaqReg(String nroSerieMaqReg) {
    this.nroSerieMaqReg = nroSerieMaqReg;
  }

  public String getDtMovimento() {
    return dtMovimento;
  }
  public void setDtMovimento(String dtMovimento) {
    this.dtMovimento = dtMovimento;
  }

  public BigDecimal getVrTotalizadorGeral() {
    return vrTotalizadorGeral;
  }
  public void setVrTotalizadorGeral(BigDecimal vrTotalizadorGeral) {
    this.vrTotalizadorGeral = vrTotalizadorGeral;
  }

  public BigDecimal getVrVendaBruta() {
    return vrVendaBruta;
  }
  public void setVrVendaBruta(BigDecimal vrVendaBruta) {
    this.vrVendaBruta = vrVendaBruta;
  }

  public BigDecimal getVrCancelamentoICMS() {
    return vrCancelamentoICMS;
  }
  public void setVrCancelamentoICMS(BigDecimal vrCancelamentoICMS) {
    this.vrCancelamentoICMS = vrCancelamentoICMS;
  }

  public BigDecimal getVrDescontoICMS() {
    return vrDescontoICMS;
  }
  public void setVrDescontoICMS(BigDecimal vrDescontoICMS) {
    this.vrDescontoICMS = vrDescontoICMS;
  }

  public BigDecimal getVrCancelamentoISSQN() {
    return vrCancelamentoISSQN;
  }
  public void setVrCancelamentoISSQN(BigDecimal vrCancelamentoISSQN) {
    this.vrCancelamentoISSQN = vrCancelamentoISSQN;
  }

  public BigDecimal getVrDescontoISSQN() {
    return vrDescontoISSQN;
  }
  public void setVrDescontoISSQN(BigDecimal vrDescontoISSQN) {
    this.vrDescontoISSQN = vrDescontoISSQN;
  }

  public BigDecimal getVrVendaLiquida() {
    return vrVendaLiquida;
  }
  public void setVrVendaLiquida(BigDecimal vrVendaLiquida) {
    this.vrVendaLiquida = vrVendaLiquida;
  }

  public BigDecimal getVrSubstituicaoTributaria() {
    return vrSubstituicaoTributaria;
  }
  public void setVrSubstituicaoTributaria(BigDecimal vrSubstituicaoTributaria) {
    this.vrSubstituicaoTributaria = vrSubstituicaoTributaria;
  }

  public BigDecimal getVrIsento() {
    return vrIsento;
  }
  public void setVrIsento(BigDecimal vrIsento) {
    this.vrIsento = vrIsento;
  }

  public String getEspecie() {
    return especie;
  }
  public void setEspecie(String especie) {
    this.especie = especie;
  }

  public Integer getNroCRZ() {
    return nroCRZ;
  }
  public void setNroCRZ(Integer nroCRZ) {
    this.nroCRZ = nroCRZ;
  }

  public Integer getNroPrimeiroDocDia() {
    return nroPrimeiroDocDia;
  }
  public void setNroPrimeiroDocDia(Integer nroPrimeiroDocDia) {
    this.nroPrimeiroDocDia = nroPrimeiroDocDia;
  }

  public Integer getNroUltimoDocDia() {
    return nroUltimoDocDia;
  }
  public void setNroUltimoDocDia(Integer nroUltimoDocDia) {
    this.nroUltimoDocDia = nroUltimoDocDia;
  }

  public Integer getContadorReinicioOp() {
    return contadorReinicioOp;
  }
  public void setContadorReinicioOp(Integer contadorReinicioOp) {
    this.contadorReinicioOp = contadorReinicioOp;
  }

  public BigDecimal getVrNaoTributado() {
    return vrNaoTributado;
  }
  public void setVrNaoTributado(BigDecimal vrNaoTributado) {
    this.vrNaoTributado = vrNaoTributado;
  }

  /**
   * Requires the id to be set, since it is the only key the rate query uses. If the query throws,
   * the field stays null and the next call tries again. Each call that loads goes through a new
   * DAO instance.
   */
  public List<ReducaoZAliquota> getIcms() throws Exception {
    if(this.icms == null) {
      this.icms = ReducaoZAliquotaDAO.getInstance().findAliquotasICMS(this);
    }
    return icms;
  }

  public void setIcms(List<ReducaoZAliquota> icms) {
    this.icms = icms;
  }

  /**
   * Works like getIcms but reads the ISSQN table. Its cache is separate, so loading one list never
   * loads the other.
   */
  public List<ReducaoZAliquota> getIssqn() throws Exception {
    if(this.issqn == null) {
      this.issqn = ReducaoZAliquotaDAO.getInstance().findAliquotasISSQN(this);
    }
    return issqn;
  }

  public void setIssqn(List<ReducaoZAliquota> issqn) {
    this.issqn = issqn;
  }


}
