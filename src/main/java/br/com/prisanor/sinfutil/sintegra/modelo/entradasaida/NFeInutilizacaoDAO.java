/*
 * Reads records from NFEINUTILIZACAO for the company and period held in the shared
 * SintegraParametro control and returns them as NfeInutilizadas objects. getInstanceMainPojoMap
 * declares which result columns map to which NfeInutilizadas properties. findNFeInutilizacao
 * builds the SQL text afresh on each call and passes it to the inherited adjustObjectList. The
 * control's dates and company must therefore be set before the finder runs.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class NFeInutilizacaoDAO extends BasicDAOJDBC {

	
	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		// Because isAddFieldID returns false, the ID column is not left to the base map:
		// configureMap adds it explicitly, as a long, after the string fields.
		BasicPojoMap pojoMap = new BasicPojoMap() {			
			@Override
			protected Class getPojoClass() {
				return NfeInutilizadas.class;
			}
			
			@Override
			public boolean isAddFieldID() {
				return false;
			}	
			
			@Override
			protected void configureMap() {
				super.configureMap();
				
				// Every field, the receipt date included, is mapped as a string; the query turns
				// DATA_RECIBO_RESPOSTA into text under the same alias so that it fits this
				// mapping.
				addField(new DataFieldMap("modeloResposta", "MODELO_RESPOSTA", DataTypeEnum.dcString));
				addField(new DataFieldMap("serieResposta", "SERIE_RESPOSTA", DataTypeEnum.dcString));
				addField(new DataFieldMap("nfInicialResposta", "NF_INICIAL_RESPOSTA", DataTypeEnum.dcString));
				addField(new DataFieldMap("nfFinalResposta", "NF_FINAL_RESPOSTA", DataTypeEnum.dcString));
				addField(new DataFieldMap("dataReciboResposta", "DATA_RECIBO_RESPOSTA", DataTypeEnum.dcString));
				addField(new DataFieldMap("id", "ID", DataTypeEnum.dcLong));
			}
		};
		return pojoMap;
	}
	
	@Override
	protected String getMainTableName() {
		return null;
	}
	
	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}

	@Override
	public SearchMap getSearchMap() {
		return null;
	}
	
	/**
	 * Both period bounds are inclusive and are formatted as SQL date literals by JDBCFunc, while
	 * the company code is quoted through escapeLiteral. A row is kept only when it has a protocol
	 * number, STATUS_RESPOSTA is 102 and ACEITO is 'T'. Sorting by receipt date and then by ID
	 * gives a fixed order when receipt dates repeat.
	 */
	private String getSQLNFeInutilizacao() throws NoveltyException {
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		String nempresa = SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa();
				
		return new StringBuilder()
			.append( " select ").append(JDBCFunc.createSQLDateToString("NFE.DATA_RECIBO_RESPOSTA", "DATA_RECIBO_RESPOSTA"))
			.append(", \r\n")			
				
			.append("        NFE.MODELO_RESPOSTA, NFE.NF_INICIAL_RESPOSTA, NFE.NF_FINAL_RESPOSTA , NFE.ID,  \r\n")
			.append("        NFE.SERIE_RESPOSTA  \r\n")
				
			.append("   from NFEINUTILIZACAO NFE \r\n")
			
			.append("     where  NFE.NEMPRESA = ").append("'").append(escapeLiteral(nempresa)).append("'").append(" \r\n")
			
			.append("     and NFE.DATA >= ").append(dtInicial).append(" \r\n")
			.append("     and NFE.DATA <= ").append(dtFinal).append("  \r\n")
			
			.append("     and NFE.NPROT_RESPOSTA is not null ").append(" \r\n")
			.append("     and NFE.STATUS_RESPOSTA = ").append("102").append(" \r\n")
			.append("     and NFE.ACEITO = ").append("'T'").append(" \r\n")
			
			.append("   order by NFE.DATA_RECIBO_RESPOSTA, NFE.ID \r\n")
				
			.toString();
	}
	
	public List<NfeInutilizadas> findNFeInutilizacao() throws Exception {		
		return adjustObjectList(getSQLNFeInutilizacao());
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal, for example A'B
	 * becomes A''B; null is returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Builds a new DAO on every call rather than sharing one instance.
	 */
	public static NFeInutilizacaoDAO getInstance() {
		return new NFeInutilizacaoDAO();
	}
}
