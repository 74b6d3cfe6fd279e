/*
 * Base for the freight document readers: it declares how result columns fill
 * ConhecimentoTransporte fields, and subclasses supply the SQL through findConhecimento. The table
 * name, findCon and getSearchMap all return null, so rows reach the bean only through a subclass's
 * own query mapped by getInstanceMainPojoMap. Column labels in that query must match the names
 * registered here.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public abstract class ConhecimentoTransporteDAO extends BasicDAOJDBC {
	
	/**
	 * A new anonymous BasicPojoMap is built on each call. Its configureMap runs the parent setup
	 * first and then registers each bean property with its column label and data type.
	 */
	protected BasicPojoMap getInstanceMainPojoMap(){
		BasicPojoMap r = new BasicPojoMap() {
			protected Class getPojoClass() {
				return ConhecimentoTransporte.class;
			}

			// The queries select no ID column, so the map must not add one. Rows are told apart by
			// the fields built into getIdentificacao.
			public boolean isAddFieldID() {
				return false;
			}
			
			@Override
			protected void configureMap() {
				super.configureMap();
				// Each DataFieldMap pairs a bean property with a result column label. Renaming
				// either side without changing the SELECT aliases leaves that property unfilled.
				addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				// Dates are mapped as dcString because the query already turns them into text with
				// createSQLDateToString.
				addField(new DataFieldMap("dataEmissaoUtilizacao", "DTEMISSAO", DataTypeEnum.dcString));
				addField(new DataFieldMap("referenciaEmissao", "REFEMISSAO", DataTypeEnum.dcString));
				// No table has this exact column; subclasses alias their own sequence column to
				// this label so one map serves them all.
				addField(new DataFieldMap("nseqVendasComprasTransp", "NSEQVENDAS_COMPRASCTRANSP", DataTypeEnum.dcInteger));
				addField(new DataFieldMap("cnpjTransp", "CNPJ_TRANSP", DataTypeEnum.dcString));
				// Read as a boolean; the entry query supplies the literal 'F' for this label.
				addField(new DataFieldMap("transpSaida", "TRANSP_SAIDA", DataTypeEnum.dcBoolean));
				addField(new DataFieldMap("ieTransp", "IE_TRANSP", DataTypeEnum.dcString));
				addField(new DataFieldMap("ufTransp", "UF_TRANSP", DataTypeEnum.dcString));
				// The bean's modelo comes from the species code column CODESPECIE.
				addField(new DataFieldMap("modelo", "CODESPECIE", DataTypeEnum.dcString));
				addField(new DataFieldMap("serie", "SERIE", DataTypeEnum.dcString));
				addField(new DataFieldMap("subSerie", "SUBSERIE", DataTypeEnum.dcString));
				addField(new DataFieldMap("numero", "NRODOC", DataTypeEnum.dcString));
				addField(new DataFieldMap("cfop", "CODFISCAL", DataTypeEnum.dcString));
				addField(new DataFieldMap("vrTotal", "VRTOTAL", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("icmsBaseCalculo", "VRBASEICMS", DataTypeEnum.dcBigDecimal));
				// Kept as text; getTipoFreteEnum parses it later.
				addField(new DataFieldMap("tipoFrete", "TIPOFRETE", DataTypeEnum.dcString));
				addField(new DataFieldMap("icmsVrImposto", "VRICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("icmsVrIsentoNTrib", "VRISENTONTRIBICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("icmsVrOutros", "VROUTRASICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("situacao", "SITUACAODOC", DataTypeEnum.dcString));
				addField(new DataFieldMap("cnpjForCli", "CNPJ_FORCLI", DataTypeEnum.dcString));
				addField(new DataFieldMap("ieForCli", "IE_FORCLI", DataTypeEnum.dcString));
				addField(new DataFieldMap("ufForCli", "UF_FORCLI", DataTypeEnum.dcString));
				addField(new DataFieldMap("dtEntrada", "DTENTRADA", DataTypeEnum.dcString));
				addField(new DataFieldMap("cstPIS", "PISCST", DataTypeEnum.dcString));
				addField(new DataFieldMap("cstCOFINS", "COFINSCST", DataTypeEnum.dcString));
				addField(new DataFieldMap("chaveCTe", "CHAVE_CTE", DataTypeEnum.dcString));
				addField(new DataFieldMap("tipoCTe", "TIPOCTE", DataTypeEnum.dcInteger));
				
				addField(new DataFieldMap("vrPIS", "PISVR", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("aliqPIS", "PISALIQUOTA", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrPISST", "PISSTVR", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrBaseCOFINS", "COFINSBASEVR", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrCOFINS", "COFINSVR", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("aliqCOFINS", "COFINSALIQUOTA", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrCOFINSST", "COFINSSTVR", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrBasePIS", "PISBASEVR", DataTypeEnum.dcBigDecimal));
			}
		};
		return r;
	}
	
	protected String getMainTableName() {
		return null;
	}
	
	public List findCon(Object crit) throws SQLException,
			InstantiationException, IllegalAccessException
	{
		return null;
	}
	
	public SearchMap getSearchMap() {
		return null;
	}

	/**
	 * Each concrete reader builds and runs its own query, and the inherited map turns its rows
	 * into beans.
	 */
	public abstract List<ConhecimentoTransporte> findConhecimento() throws Exception;

}
