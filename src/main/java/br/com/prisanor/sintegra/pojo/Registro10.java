/*
 * Holds the establishment's header values and renders them as the fixed-width type 10 line.
 * getTipo "10" puts it first in GeradorSintegra's order.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoConvenio;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoFinalidade;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoNatureza;

/**
 * Register 10: master record of the establishment.
 */
public class Registro10 extends RegistroTipo {

	private String cgcMF;
	private String ie;
	private String nome;
	private String municipio;
	private String uf;
	private String fax;
	private String dataInicial;
	private String dataFinal;
	private EnumCodigoConvenio codigoConvenio;
	private EnumCodigoNatureza codigoNatureza;
	private EnumCodigoFinalidade codigoFinalidade;

	public void setCgcMF(String cgcMF) { this.cgcMF = cgcMF; }
	public void setIe(String ie) { this.ie = ie; }
	public void setNome(String nome) { this.nome = nome; }
	public void setMunicipio(String municipio) { this.municipio = municipio; }
	public void setUf(String uf) { this.uf = uf; }
	public void setFax(String fax) { this.fax = fax; }
	public void setDataInicial(String dataInicial) { this.dataInicial = dataInicial; }
	public void setDataFinal(String dataFinal) { this.dataFinal = dataFinal; }
	public void setCodigoConvenio(EnumCodigoConvenio codigoConvenio) { this.codigoConvenio = codigoConvenio; }
	public void setCodigoNatureza(EnumCodigoNatureza codigoNatureza) { this.codigoNatureza = codigoNatureza; }
	public void setCodigoFinalidade(EnumCodigoFinalidade codigoFinalidade) { this.codigoFinalidade = codigoFinalidade; }

	@Override
	public String getTipo() {
		return "10";
	}

	@Override
	public String getLinha() {
		// Each field goes through num, txt or data with its width. With 8 characters per date, the
		// line totals 2 + 14 + 14 + 35 + 30 + 2 + 10 + 16 + 3 = 126. The three codes are enum
		// values given one position each.
		return "10" + num(cgcMF, 14) + txt(ie, 14) + txt(nome, 35) + txt(municipio, 30) + txt(uf, 2) + num(fax, 10) + data(dataInicial) + data(dataFinal)
				+ txt(codigoConvenio, 1) + txt(codigoNatureza, 1) + txt(codigoFinalidade, 1);
	}
}
