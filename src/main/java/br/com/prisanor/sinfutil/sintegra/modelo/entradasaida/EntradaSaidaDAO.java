/*
 * Abstract data-access base for entry and exit records, describing how each EntradaSaida property
 * maps to a database column and its data type. The pojo map built here is the class's real
 * content: about fifty entries pair a property name with a column name and a type. The search map,
 * main table name and findCon all return null here. The protected helper ajustarEntradasSaidas
 * turns a null result list into an empty one, so callers can iterate without a null check.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

/**
 * Declared abstract, so only a concrete subclass can be instantiated; every such subclass inherits
 * the column mapping below.
 */
public abstract class EntradaSaidaDAO extends BasicDAOJDBC {

    /**
     * Returns null, so this class supplies no search map of its own.
     */
    @Override
    public SearchMap getSearchMap() {
        return null;
    }

    /**
     * Returns null, so no main table name is defined at this level.
     */
    @Override
    protected String getMainTableName() {
        return null;
    }

    /**
     * Builds a fresh anonymous map on every call; nothing is cached between calls.
     */
    @Override
    protected BasicPojoMap getInstanceMainPojoMap() {
        BasicPojoMap pojoMap = new BasicPojoMap() {

            @Override
            protected Class getPojoClass() {
                return EntradaSaida.class;
            }

            // Returns false for every instance of this map.
            @Override
            public boolean isAddFieldID() {
                return false;
            }

            @Override
            protected void configureMap() {
                // The base configuration runs first, and the fields below are then added in the
                // order written.
                super.configureMap();
                // Each entry gives the EntradaSaida property name, the column name and the type
                // used to convert the value; dates such as DATA are handled as strings, not date
                // types.
                this.addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("referencia", "REFERENCIA", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("data", "DATA", DataTypeEnum.dcString));
                // The only integer-typed field in the map.
                this.addField(new DataFieldMap("nseqVendasCompras", "NSEQVENDAS_COMPRAS", DataTypeEnum.dcInteger));
                this.addField(new DataFieldMap("cnpjForCli", "CNPJ", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("ieForCli", "IE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("rsocialForCli", "RSOCIAL", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("nro", "NRO", DataTypeEnum.dcString));
                // Unlike the other property names, this one starts with an upper-case letter, and
                // it is used exactly as written.
                this.addField(new DataFieldMap("Complemento", "COMPLE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("cep", "CEP", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("dataEmissaoRecebimento", "DTEMISSAO_ENTRADA", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("dataSaidaEmissaoEnt", "DTSAIDA_ENTRADAEMISSAO", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("ufForCli", "UF", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("modelo", "CODESPECIE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("serie", "SERIE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("numero", "NF", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("cfopGeralProduto", "CODFISCAL", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("cfopGeralServico", "CODFISCALSERV", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("tipoEmitente", "TIPOEMITENTE", DataTypeEnum.dcString));
                // Monetary amounts from here on, such as totals, tax bases and taxes, use
                // BigDecimal so that decimal values keep their exact scale.
                this.addField(new DataFieldMap("vrTotal", "VRCONTABIL", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsBaseCalculo", "VRBASEICMS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsVrImposto", "VRICMS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsVrIsento", "VRICMSISENTO", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsVrNaoTributado", "VRICMSNTRIB", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsVrOutras", "VRICMSOUTRAS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("situacao", "SITUACAONOTA", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("ipiBaseCalculo", "VRBASEIPI", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("ipiVrImposto", "VRIPI", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("ipiVrIsento", "VRIPIISENTO", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("ipiVrOutras", "VRIPIOUTRAS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsSTBase", "VRBASESTICMS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("icmsSTVrImposto", "VRSTICMS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("vrFrete", "VRFRETE", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("vrOutrasDespAc", "VROUTRASDESPAC", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("vrSeguro", "VRSEGURO", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("numeroCupom", "NROPDV", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("tipoDescNF", "TIPODESCNFPROD", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("codigoAntecipacaoST", "CODANTECIPACAOST", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("nroSerieMaqReg", "NROSERIEMAQREG", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("subSerie", "SUBSERIE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("tipoFrete", "TIPOFRETE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("obsNF", "OBS_NF", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("vrTotalServico", "VRTOTALSERVICOS", DataTypeEnum.dcBigDecimal));
                this.addField(new DataFieldMap("tipoPagamentoRecebimento", "TIPO_PAG_REC", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("vrReducaoICMS", "VRREDICMS", DataTypeEnum.dcBigDecimal));
                // The electronic invoice key is mapped as a string, which keeps any leading zeros.
                this.addField(new DataFieldMap("chaveNFe", "CHAVE_NFE", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("cooVinculadoNF", "COO_VINCULADO_NF", DataTypeEnum.dcString));
                this.addField(new DataFieldMap("tipoDocumentoNF", "TIPO_DOCUMENTO_NF", DataTypeEnum.dcString));

            }
        };
        return pojoMap;
    }

    /**
     * Returns null whatever search object is passed, so a caller of this method gets no list back.
     */
    @Override
    public List findCon(Object oSearch)
            throws SQLException, InstantiationException, IllegalAccessException {
        return null;
    }

    /**
     * Never returns null. For example, a null argument yields a new empty ArrayList, and a
     * non-null list (even an empty one) comes back as the same instance, unchanged and not copied.
     */
    protected List<EntradaSaida> ajustarEntradasSaidas(List<EntradaSaida> lista) {
        List<EntradaSaida> l = lista;
        if (l == null) {
            l = new ArrayList<EntradaSaida>();
        }
        return l;
    }
}
