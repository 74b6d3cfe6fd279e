/*
 * Holds one cash register control row: emission date, machine number and serial number, filled
 * through MaquinaRegistradoraConMap. getData returns the stored date reformatted as dd/MM/yyyy,
 * and toString joins the three values into a label.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.exception.NoveltyException;
import novelty.function.DateTimeUtilString;
import novelty.function.UtilFunc;

/**
 * Classe para Controle de Máquinas Registradoras
 * 
 * */
public class MaquinaRegistradoraCon extends BasicPojo{
	private static final long serialVersionUID = 7244905730231923624L;
	
	private String data;
	private Integer nroMaqReg;
	private String nroSerie;
	
	@Override
	public String toString() {
		// A date that fails formatting yields an empty label instead of an exception.
		try {
			return  "Data de Emissão: " + this.getData() +" - " + "Nº Maq.Reg.: " + this.getNroMaqReg() + " - " + "Nº Série: " + this.getNroSerie();
		} catch (NoveltyException e) {
			return "";
		}
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public String getData() throws NoveltyException {
		// A blank date returns null without formatting.
		if ( UtilFunc.isClear( data ) ){
			return null;
		}
		return DateTimeUtilString.formatDate("dd/MM/yyyy", data);
	}
	
	public void setNroMaqReg(Integer nroMaqReg) {
		this.nroMaqReg = nroMaqReg;
	}
	
	public Integer getNroMaqReg() {
		return nroMaqReg;
	}
	
	public void setNroSerie(String nroSerie) {
		this.nroSerie = nroSerie;
	}
	
	public String getNroSerie() {
		return nroSerie;
	}
}
