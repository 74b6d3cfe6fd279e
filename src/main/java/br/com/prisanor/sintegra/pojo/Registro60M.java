/*
 * Holds the master data of one Z reduction and renders it as the 60M line. Registro60Base's
 * getChaveOrdem gives this record digit 0, which places it ahead of the 60A, 60D and 60I records
 * of the same day and serial number.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;

/**
 * Register 60M: master of the Z reduction of an equipment.
 */
public class Registro60M extends Registro60Base {

	private Integer nroOrdem;
	private EnumModeloDocumento modelo;
	private Integer nroContadorOrdemInicial;
	private Integer nroContadorOrdemFinal;
	private Integer nroContadorReducaoZ;
	private Integer contadorReinicioOperacao;
	private BigDecimal vrVendaBruta;
	private BigDecimal vrTotalizadorGeral;

	public void setNroOrdem(Integer nroOrdem) { this.nroOrdem = nroOrdem; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setNroContadorOrdemInicial(Integer nroContadorOrdemInicial) { this.nroContadorOrdemInicial = nroContadorOrdemInicial; }
	public void setNroContadorOrdemFinal(Integer nroContadorOrdemFinal) { this.nroContadorOrdemFinal = nroContadorOrdemFinal; }
	public void setNroContadorReducaoZ(Integer nroContadorReducaoZ) { this.nroContadorReducaoZ = nroContadorReducaoZ; }
	public void setContadorReinicioOperacao(Integer contadorReinicioOperacao) { this.contadorReinicioOperacao = contadorReinicioOperacao; }
	public void setVrVendaBruta(BigDecimal vrVendaBruta) { this.vrVendaBruta = vrVendaBruta; }
	public void setVrTotalizadorGeral(BigDecimal vrTotalizadorGeral) { this.vrTotalizadorGeral = vrTotalizadorGeral; }

	@Override
	public String getTipo() {
		return "60M";
	}

	@Override
	public String getLinha() {
		// After the 31-position start come order 3 and model 2, then the three 6-digit counters
		// and the 3-digit restart counter. Gross sale and grand total take 16 positions each with
		// 2 decimals, and 37 blanks close the line at 126.
		return inicioLinha() + num(nroOrdem, 3) + txt(modelo, 2) + num(nroContadorOrdemInicial, 6) + num(nroContadorOrdemFinal, 6) + num(nroContadorReducaoZ, 6)
				+ num(contadorReinicioOperacao, 3) + valor(vrVendaBruta, 16, 2) + valor(vrTotalizadorGeral, 16, 2) + txt("", 37);
	}
}
