/*
 * Loads the current company's products or services from the database and keeps only those whose
 * code was recorded in the shared ProdutoCtrl. Both the company number and the code list come from
 * SintegraParametro.getSintegraCtrl(), so that state must be set up before any find method runs.
 * Each query aliases its columns to exactly the names mapped in getInstanceMainPojoMap, which lets
 * adjustObjectList turn rows into Produto objects. The result then passes through
 * ajustarProdutosUtilizados for filtering.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.produto;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public class ProdutoDAO extends BasicDAOJDBC {

    /**
     * Builds the property-to-column map for Produto. If a column name changes here, every query
     * below must use the same alias.
     */
    protected BasicPojoMap getInstanceMainPojoMap() {
        BasicPojoMap r = new BasicPojoMap() {

            protected Class getPojoClass() {
                return Produto.class;
            }

            public boolean isAddFieldID() {
                return false;
            }

            @Override
            protected void configureMap() {
                super.configureMap();
                addField(new DataFieldMap("codigoProduto", "CODPRODUTO", DataTypeEnum.dcString));
                addField(new DataFieldMap("ncm", "CODNCM", DataTypeEnum.dcString));
                addField(new DataFieldMap("descricao", "DESCRICAO", DataTypeEnum.dcString));
                addField(new DataFieldMap("unidadeMedida", "CODUNDMEDIDA", DataTypeEnum.dcString));
                addField(new DataFieldMap("ipiAliquota", "ALIQIPI", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiIsento", "F_ISENTOIPI", DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("ipiTrabSaida", "TRABIPISAIDA", DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("icmsIsento", "F_ISENTOICMS", DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("icmsAliquota", "ALIQUOTAICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsPercReducao", "PERREDICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrBaseCalcUnitSTSintegra", "VRBASECALCST_SINTEGRA", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("substitutoTributario", "SUBSTITUTOTRIBUTARIO",
                        DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("totalRegPercST", "TOTALREGPERCST", DataTypeEnum.dcInteger));
                addField(new DataFieldMap("codigoBarras", "F_CODBARRA", DataTypeEnum.dcString));
                addField(new DataFieldMap("gtin", "GTIN", DataTypeEnum.dcString));
                addField(new DataFieldMap("tipoServico", "TIPOSERVICO", DataTypeEnum.dcString));
                // F_ISENTOISS is mapped as a string to match the String type of isentoISS and the
                // literal 'F' that the product query puts in this column.
                addField(new DataFieldMap("isentoISS", "F_ISENTOISS", DataTypeEnum.dcString));
                addField(new DataFieldMap("aliquotaISS", "F_ALIQUOTAISS", DataTypeEnum.dcBigDecimal));
            }

        };
        return r;
    }

    /**
     * Uses the PRODUTOS query when servicos is false and the SERVICOS query otherwise. Both
     * queries return the same mapped columns, with literal values filling the columns a table does
     * not have, such as TIPOSERVICO '0' for products and '1' for services.
     */
    public List<Produto> findProdutos(boolean servicos) throws Exception {

        // With no recorded codes the filter would drop every row, so an empty list is returned
        // without querying.
        if (((SintegraParametro.getSintegraCtrl()).getProdutoCtrl()).getCodigos().size() <= 0) {
            return new ArrayList<Produto>();
        }

        String sql;
        if (!servicos) {
            // ALIQUOTAICMS and PERREDICMS come from the PRODUTOSALIQUOTAS row whose UF matches the
            // UF of the company's city, found through EMPRESAS and CIDADES. TOTALREGPERCST counts
            // the product's rows with PERMARGAGREG above zero. The ISS columns are fixed at 'F'
            // and 0.00 for products.
            sql = " select P.CODPRODUTO, P.CODNCM, P.DESCRICAO, P.CODUNDMEDIDA, P.ALIQIPI, P.F_ISENTOIPI, \r\n"
                    + "        P.TRABIPISAIDA, P.F_ISENTOICMS, P.VRBASECALCST_SINTEGRA, P.SUBSTITUTOTRIBUTARIO, \r\n"
                    + "        P.F_CODBARRA, P.GTIN, \r\n"
                    + "         (select count(*) \r\n"
                    + "           from PRODUTOSALIQUOTAS PA \r\n"
                    + "          where PA.NEMPRESA = P.NEMPRESA \r\n"
                    + "            and PA.CODPRODUTO = P.CODPRODUTO \r\n"
                    + "            and PA.PERMARGAGREG > 0) TOTALREGPERCST, \r\n"
                    + "        (select PA.ALIQUOTA \r\n"
                    + "           from PRODUTOSALIQUOTAS PA \r\n"
                    + "          inner join EMPRESAS EP \r\n"
                    + "             on EP.NEMPRESA = PA.NEMPRESA \r\n"
                    + "          inner join CIDADES CEP \r\n"
                    + "             on CEP.CODCIDADE = EP.F_CODCIDADE \r\n"
                    + "          where PA.NEMPRESA = P.NEMPRESA \r\n"
                    + "            and PA.CODPRODUTO = P.CODPRODUTO \r\n"
                    + "            and PA.UF = CEP.UF) ALIQUOTAICMS, \r\n"
                    + "        (select PA.PERREDICMS \r\n"
                    + "           from PRODUTOSALIQUOTAS PA \r\n"
                    + "          inner join EMPRESAS EP \r\n"
                    + "             on EP.NEMPRESA = PA.NEMPRESA \r\n"
                    + "          inner join CIDADES CEP \r\n"
                    + "             on CEP.CODCIDADE = EP.F_CODCIDADE \r\n"
                    + "          where PA.NEMPRESA = P.NEMPRESA \r\n"
                    + "            and PA.CODPRODUTO = P.CODPRODUTO \r\n"
                    + "            and PA.UF = CEP.UF) PERREDICMS, '0' TIPOSERVICO, 'F' F_ISENTOISS, 0.00 F_ALIQUOTAISS  \r\n"
                    + "   from PRODUTOS P \r\n"
                    + "  where P.NEMPRESA = '"
                    + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()
                    + "' \r\n"
                    + "  order by P.CODPRODUTO ";
        } else {
            // NSEQSERVICOS is cast to VARCHAR(15) so service codes compare as strings with the
            // codes in ProdutoCtrl. Tax columns that apply only to goods are filled with zeros or
            // fixed flags.
            sql = " select  (cast (P.NSEQSERVICOS as VARCHAR(15)) ) CODPRODUTO, '00' CODNCM, P.DESCRICAO, P.CODUNDMEDIDA,  0.00 ALIQIPI,  'F' F_ISENTOIPI, \r\n"
                    + "        '0' TRABIPISAIDA, 0.00 F_ISENTOICMS, 0.00 VRBASECALCST_SINTEGRA, '0' SUBSTITUTOTRIBUTARIO, ' ' GTIN, \r\n"
                    + "        '000' F_CODBARRA, \r\n"
                    + "         0 TOTALREGPERCST, \r\n"
                    + "        0.00 ALIQUOTAICMS, \r\n"
                    + "        0.00 PERREDICMS, '1' TIPOSERVICO, P.F_ISENTOISS, P.F_ALIQUOTAISS  \r\n"
                    + "   from SERVICOS P \r\n"
                    + "  where P.NEMPRESA = '"
                    + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()
                    + "' \r\n"
                    + "  order by P.NSEQSERVICOS ";
        }
        // Rows are first built into Produto objects and then filtered to the recorded codes. The
        // filter keeps the row order produced by the query's order by.
        return ajustarProdutosUtilizados(adjustObjectList(sql));
    }

    /**
     * Runs the same SERVICOS query as findProdutos(true), except that it selects no GTIN column
     * and gives ALIQIPI as 0 instead of 0.00.
     */
    public List<Produto> findServicos() throws Exception {

        if (((SintegraParametro.getSintegraCtrl()).getProdutoCtrl()).getCodigos().size() <= 0) {
            return new ArrayList<Produto>();
        }

        String sql = " select  (cast (P.NSEQSERVICOS as VARCHAR(15)) ) CODPRODUTO, '00' CODNCM, P.DESCRICAO, P.CODUNDMEDIDA,  0 ALIQIPI,  'F' F_ISENTOIPI, \r\n"
                + "        '0' TRABIPISAIDA, 0.00 F_ISENTOICMS, 0.00 VRBASECALCST_SINTEGRA, '0' SUBSTITUTOTRIBUTARIO, \r\n"
                + "        '000' F_CODBARRA, \r\n"
                + "         0 TOTALREGPERCST, \r\n"
                + "        0.00 ALIQUOTAICMS, \r\n"
                + "        0.00 PERREDICMS, '1' TIPOSERVICO, P.F_ISENTOISS, P.F_ALIQUOTAISS  \r\n"
                + "   from SERVICOS P \r\n"
                + "  where P.NEMPRESA = '"
                + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()
                + "' \r\n"
                + "  order by P.NSEQSERVICOS ";
        return ajustarProdutosUtilizados(adjustObjectList(sql));
    }

    /**
     * Keeps each product whose code is in the shared ProdutoCtrl list, in input order. For
     * example, codes ["B","A"] and products A and C give [A].
     */
    private List<Produto> ajustarProdutosUtilizados(List<Produto> produtos) {

        List<String> codigos = ((SintegraParametro.getSintegraCtrl())
                .getProdutoCtrl())
                .getCodigos();

        // Sorts the shared list in place, so later callers of getCodigos see the codes in
        // ascending order.
        Collections.sort(codigos);

        List<Produto> r = new ArrayList<Produto>();

        for (Produto produto : produtos) {
            if (codigos.contains(produto.getCodigoProduto())) {
                r.add(produto);
            }
        }

        return r;
    }

    @Override
    protected String getMainTableName() {
        return null;
    }

    @Override
    public List findCon(Object crit) throws SQLException,
            InstantiationException, IllegalAccessException {
        return null;
    }

    @Override
    public SearchMap getSearchMap() {
        return null;
    }

    /**
     * Returns a new DAO on each call instead of a shared one.
     */
    public static ProdutoDAO getInstance() {
        return new ProdutoDAO();
    }

}
