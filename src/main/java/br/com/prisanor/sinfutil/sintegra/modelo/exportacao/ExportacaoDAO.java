/*
 * Reads the exports of the company currently selected in SintegraParametro whose averbação date
 * falls inside the chosen period, turning each row into an Exportacao. getInstanceMainPojoMap ties
 * each Exportacao property to a result column, and findExportacoes builds a query whose column
 * names and aliases match those entries before handing it to the inherited adjustObjectList. The
 * period and the company are read from the shared SintegraParametro control each time the query is
 * built.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.exportacao;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.function.JDBCFunc;

public class ExportacaoDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {

		// Each column name here pairs with a column or alias selected in findExportacoes.
		BasicPojoMap r = new BasicPojoMap() {
			@Override
			protected Class getPojoClass() {
				return Exportacao.class;
			}

			protected void configureMap() {
				super.configureMap();

				this.addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("dataAverbacao", "DTAVERBACAO_DECLARACAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("tipoDocumentoExportacao", "TIPODOC_EXPORTACAO", DataTypeEnum.dcInteger));
				this.addField(new DataFieldMap("numeroDeclaracao", "NRODECLARACAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("dataDeclaracao", "DTDECLARACAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("numeroConhecimentoEmbarque", "NROCONHEC_EMBARQUE", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("dataRegistroEmbarque", "DTREGISTRO_EMBARQUE", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("tipoConhecimento", "TIPOCONHEC", DataTypeEnum.dcInteger));
				this.addField(new DataFieldMap("dataRegistroExportacao", "DTREGISTRO_EXPORTACAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("numeroRegistroExportacao", "NROREGISTRO_EXPORTACAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("naturezaExportacao", "NATUREZA_EXPORTACAO", DataTypeEnum.dcInteger));
				// CODIGO_IBGE comes from the joined PAISES table, not from EXPORTACOES.
				this.addField(new DataFieldMap("codigoIBGEPais", "CODIGO_IBGE", DataTypeEnum.dcString));
				
			}// configureMap -

		};// anonimo --

		return r;
	}// getInstanceMainPojoMap -

	public List<Exportacao> findExportacoes() throws Exception {
		
		// Both period bounds are turned into SQL date literals and spliced into the query text, as
		// is the company code.
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		
		// Date columns are converted to strings and aliased back to their own names so they match
		// the map entries. The left outer join keeps exports with no matching country, leaving
		// CODIGO_IBGE null. Both bounds are inclusive, so an export averbada on the last day of
		// the period is included, and exports sharing a date are ordered by ID.
		String sql = new StringBuilder()
						.append(" select E.ID, E.NEMPRESA, E.TIPODOC_EXPORTACAO, E.NRODECLARACAO, E.NROCONHEC_EMBARQUE, "
								+ JDBCFunc.createSQLDateToString("E.DTREGISTRO_EMBARQUE", "DTREGISTRO_EMBARQUE") + ", \r\n"
								+ JDBCFunc.createSQLDateToString("E.DTAVERBACAO_DECLARACAO", "DTAVERBACAO_DECLARACAO") + ", E.TIPOCONHEC, "
								+ JDBCFunc.createSQLDateToString("E.DTDECLARACAO", "DTDECLARACAO") + ", "
								+ JDBCFunc.createSQLDateToString("E.DTREGISTRO_EXPORTACAO", "DTREGISTRO_EXPORTACAO")
																				+ ", E.NROREGISTRO_EXPORTACAO, \r\n ")
						.append("        E.NATUREZA_EXPORTACAO, P.CODIGO_IBGE \r\n ")
						.append("   from EXPORTACOES E \r\n")
						.append("   left outer join PAISES P \r\n ")
						.append("     on P.ID = E.ID_PAISES \r\n")
						.append("  where E.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "' \r\n")
						.append("    and E.DTAVERBACAO_DECLARACAO >= " + dtInicial + " \r\n")
						.append("    and E.DTAVERBACAO_DECLARACAO <= " + dtFinal + " \r\n")
						.append("  order by E.DTAVERBACAO_DECLARACAO, E.ID \r\n")
						.toString();

		return adjustObjectList(sql);
	}// findExportacoes -

	@Override
	protected String getMainTableName() {
		return null;
	}// getMainTableName - 

	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}// findCon -

	@Override
	public SearchMap getSearchMap() {
		return null;
	}// getSearchMap -

	public static ExportacaoDAO getInstance() {
		return new ExportacaoDAO();
	}// getInstance -

}// Classe ExportacaoDAO -
