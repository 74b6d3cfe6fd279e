/*
 * Holds one export declaration with its registration, bill of lading, country and export invoice,
 * and renders it as the register 85 line. Every date goes through data. Codes and numbers go
 * through num, except the nature and the bill of lading number, which go through txt.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumNaturezaExportacao;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoConhecimento;

/**
 * Register 85: export information.
 */
public class Registro85 extends RegistroTipo {

	private String nroDeclaracao;
	private String dtDeclaracao;
	private EnumNaturezaExportacao naturezaExportacao;
	private String nroRegistro;
	private String dtRegistro;
	private String nroConhecimento;
	private String dtConhecimento;
	private EnumTipoConhecimento tipoConhecimento;
	private String codigoPais;
	private String dtAverbacaoDeclaracao;
	private String nroNotaFiscalExportacao;
	private String dtEmissao;
	private EnumModeloDocumento modelo;
	private String serie;

	public void setNroDeclaracao(String nroDeclaracao) { this.nroDeclaracao = nroDeclaracao; }
	public void setDtDeclaracao(String dtDeclaracao) { this.dtDeclaracao = dtDeclaracao; }
	public void setNaturezaExportacao(EnumNaturezaExportacao naturezaExportacao) { this.naturezaExportacao = naturezaExportacao; }
	public void setNroRegistro(String nroRegistro) { this.nroRegistro = nroRegistro; }
	public void setDtRegistro(String dtRegistro) { this.dtRegistro = dtRegistro; }
	public void setNroConhecimento(String nroConhecimento) { this.nroConhecimento = nroConhecimento; }
	public void setDtConhecimento(String dtConhecimento) { this.dtConhecimento = dtConhecimento; }
	public void setTipoConhecimento(EnumTipoConhecimento tipoConhecimento) { this.tipoConhecimento = tipoConhecimento; }
	public void setCodigoPais(String codigoPais) { this.codigoPais = codigoPais; }
	public void setDtAverbacaoDeclaracao(String dtAverbacaoDeclaracao) { this.dtAverbacaoDeclaracao = dtAverbacaoDeclaracao; }
	public void setNroNotaFiscalExportacao(String nroNotaFiscalExportacao) { this.nroNotaFiscalExportacao = nroNotaFiscalExportacao; }
	public void setDtEmissao(String dtEmissao) { this.dtEmissao = dtEmissao; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }

	@Override
	public String getTipo() {
		return "85";
	}

	/**
	 * Field 11 (positions 73 to 80) is reserved and written as zeros.
	 */
	@Override
	public String getLinha() {
		// The fields before the reserved one add up to 2 + 11 + 8 + 1 + 12 + 8 + 16 + 8 + 2 + 4 =
		// 72 positions. After it come the endorsement date, the 6-digit invoice number, its date,
		// model 2 and series 3, and 19 blanks end the line at 126. Series goes through num here,
		// while most other registers use txt for it.
		return "85" + num(nroDeclaracao, 11) + data(dtDeclaracao) + txt(naturezaExportacao, 1) + num(nroRegistro, 12) + data(dtRegistro) + txt(nroConhecimento, 16)
				+ data(dtConhecimento) + num(tipoConhecimento, 2) + num(codigoPais, 4) + num(null, 8) + data(dtAverbacaoDeclaracao) + num(nroNotaFiscalExportacao, 6)
				+ data(dtEmissao) + num(modelo, 2) + num(serie, 3) + txt("", 19);
	}
}
