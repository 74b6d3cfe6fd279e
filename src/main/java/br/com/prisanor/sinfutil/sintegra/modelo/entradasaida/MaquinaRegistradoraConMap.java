/*
 * Maps the DATA, NROMAQ and NROSERIE columns to MaquinaRegistradoraCon properties, without an
 * automatic id field.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;

public class MaquinaRegistradoraConMap extends BasicPojoMap {
	@Override
	protected Class getPojoClass() {
		return MaquinaRegistradoraCon.class;
	}

	@Override
	public boolean isAddFieldID() {
		return false;
	}

	@Override
	protected void configureMap() {
		super.configureMap();
		
		// DATA is read as text; MaquinaRegistradoraCon.getData does the formatting.
		this.addField( new DataFieldMap( "data", "DATA", DataTypeEnum.dcString ) );
		this.addField( new DataFieldMap( "nroMaqReg", "NROMAQ", DataTypeEnum.dcInteger ) );
		this.addField( new DataFieldMap( "nroSerie", "NROSERIE", DataTypeEnum.dcString ) );
	}
}
