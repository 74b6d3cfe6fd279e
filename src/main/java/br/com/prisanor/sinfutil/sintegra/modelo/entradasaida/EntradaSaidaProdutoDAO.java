/*
 * Maps the product line items of entries and exits to database columns and links loaded items to
 * their parent EntradaSaida. getInstanceMainPojoMap builds an anonymous BasicPojoMap that pairs
 * each EntradaSaidaProduto property with a column name and a data type. Subclasses supply the
 * loading queries through findProdutos and findProdutosCancelados. After loading, the ajustar
 * methods hand a loop to a BasicThread and return what runAndWaitReturn yields, which is the same
 * list the loop returns. Inside the loop, each product gets its parent set and is added to that
 * parent's product or cancelled-product collection.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.thread.BasicThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaSaidaThread;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

/**
 * Abstract because the two product queries are left to subclasses, while the column mapping and
 * the parent-linking loops are shared.
 */
public abstract class EntradaSaidaProdutoDAO extends BasicDAOJDBC {


    /**
     * Builds a new map on each call, as an anonymous BasicPojoMap subclass that fixes the mapped
     * class to EntradaSaidaProduto and lists every mapped column in configureMap.
     */
    protected BasicPojoMap getInstanceMainPojoMap() {
        BasicPojoMap pojoMap = new BasicPojoMap() {
            protected Class getPojoClass() {
                return EntradaSaidaProduto.class;
            }

            // Returning false means no separate ID field is requested for this map.
            public boolean isAddFieldID() {
                return false;
            }

            @Override
            protected void configureMap() {
                // The base configuration runs before this subclass adds any fields.
                super.configureMap();
                // Each entry reads as (property name, column name, type), and the property and
                // column names need not match. Company and date are mapped as strings, not as
                // numeric or date types.
                addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
                addField(new DataFieldMap("data", "DATA", DataTypeEnum.dcString));
                addField(new DataFieldMap("nseqVendasCompras", "NSEQVENDAS_COMPRAS", DataTypeEnum.dcInteger));
                addField(new DataFieldMap("nseqVendasComprasProdutos", "NSEQVENDAS_COMPRASPRODUTOS", DataTypeEnum.dcInteger));
                addField(new DataFieldMap("codProduto", "CODPRODUTO", DataTypeEnum.dcString));

                addField(new DataFieldMap("descricao", "DESCRICAO", DataTypeEnum.dcString));
                addField(new DataFieldMap("codOriMerc", "CODORIMERC", DataTypeEnum.dcString));
                addField(new DataFieldMap("codTribICMS", "CODTRIBICMS", DataTypeEnum.dcString));
                // The property cfop reads the column CODFISCAL, so a search for "CFOP" among the
                // column names will not find it.
                addField(new DataFieldMap("cfop", "CODFISCAL", DataTypeEnum.dcString));
                addField(new DataFieldMap("quantidade", "QUANTIDADE", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrBruto", "VRBRUTO", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrDesconto", "VRDESCONTO", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrAcrescimo", "VRACRESCIMO", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrOutrasDespAc", "VROUTRASDESPAC", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrFrete", "VRFRETE", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrSeguro", "VRSEGURO", DataTypeEnum.dcBigDecimal));
                // ICMS properties use a tax-first naming scheme, while their columns put the value
                // prefix first, for example icmsBaseCalculo to VRBASEICMS and icmsAliquota to
                // ALIQICMS.
                addField(new DataFieldMap("icmsBaseCalculo", "VRBASEICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrImposto", "VRICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsAliquota", "ALIQICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsSTBase", "VRBASEST", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsSTVrImposto", "VRST", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrRepasse", "VRREPICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrRepasseReducao", "VRREPREDICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrCredito", "VRCREDICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiBaseCalculo", "VRBASEIPI", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiVrImposto", "VRIPI", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiAliquota", "ALIQIPI", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrTotalItem", "VRTOTALITEM", DataTypeEnum.dcBigDecimal));

                // PIS and COFINS columns put the tax name first and the kind of value last, for
                // example vrBasePIS to PISBASEVR.
                addField(new DataFieldMap("pisVrImposto", "PISVR", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrBasePIS", "PISBASEVR", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("cstPIS", "PISCST", DataTypeEnum.dcString));
                addField(new DataFieldMap("vrPISST", "PISSTVR", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("aliqPIS", "PISALIQUOTA", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("cofinsVrImposto", "COFINSVR", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrBaseCOFINS", "COFINSBASEVR", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("cstCOFINS", "COFINSCST", DataTypeEnum.dcString));
                addField(new DataFieldMap("aliqCOFINS", "COFINSALIQUOTA", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrCOFINSST", "COFINSSTVR", DataTypeEnum.dcBigDecimal));

                addField(new DataFieldMap("servico", "SERVICO", DataTypeEnum.dcString));
                addField(new DataFieldMap("naturezaDoCredito", "NATCREDITO", DataTypeEnum.dcString));
                addField(new DataFieldMap("naturezaDaReceitaPis", "NATRECEITAPIS", DataTypeEnum.dcString));
                addField(new DataFieldMap("naturezaDaReceitaCofins", "NATRECEITACOFINS", DataTypeEnum.dcString));
                addField(new DataFieldMap("chassi", "CHASSI", DataTypeEnum.dcString));
                addField(new DataFieldMap("cnpjConcessionaria", "CNPJCONCESSIONARIA", DataTypeEnum.dcString));
                addField(new DataFieldMap("tipoOpMontadoraConc", "TIPOOPMONTADORACONC", DataTypeEnum.dcString));
                // These two flags are the only boolean columns in the map.
                addField(new DataFieldMap("substitutoTributario", "SUBSTITUTOTRIBUTARIO", DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("icmsIsento", "ISENTOICMS", DataTypeEnum.dcBoolean));
                addField(new DataFieldMap("icmsVrReducaoBase", "BASEREDICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrNTributado", "VRICMSNTRIB", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrIsento", "VRICMSISENTO", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrOutras", "VRICMSOUTRAS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrDiferido", "VRDIFERIDOICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("icmsVrSuspensao", "VRSUSPENSAOICMS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiVrIsento", "VRIPIISENTO", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("ipiVrOutras", "VRIPIOUTRAS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("nseqVendasProdExcluido", "NSEQVENDASPRODUTOSEXC", DataTypeEnum.dcInteger));
                addField(new DataFieldMap("codCSOSN", "CODCSOSN", DataTypeEnum.dcString));

                // The payment and GNRE columns, including the payment date, due date and reference
                // month, are mapped as strings, so any date parsing is left to the consumer.
                addField(new DataFieldMap("dtPago", "DTPGTO", DataTypeEnum.dcString));
                addField(new DataFieldMap("banco", "CODBANCO", DataTypeEnum.dcString));
                addField(new DataFieldMap("agencia", "AGENCIA", DataTypeEnum.dcString));
                addField(new DataFieldMap("nrAutentica", "NRAUTENTICA", DataTypeEnum.dcString));
                addField(new DataFieldMap("dtVencimento", "DTVENCIMENTO", DataTypeEnum.dcString));
                addField(new DataFieldMap("mesRef", "MESREF", DataTypeEnum.dcString));
                addField(new DataFieldMap("convenioGNRE", "NRPROTOCOLOGNRE", DataTypeEnum.dcString));
                addField(new DataFieldMap("vrGNRE", "VRGNRE", DataTypeEnum.dcBigDecimal));

                addField(new DataFieldMap("vrReducaoICMS", "VRREDICMS", DataTypeEnum.dcBigDecimal));
                // The ISS rate, base and value come from columns with an F_ prefix, unlike the
                // other columns.
                addField(new DataFieldMap("aliqISS", "F_ALIQUOTAISS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISSBase", "F_VRBASEISS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISS", "F_VRISS", DataTypeEnum.dcBigDecimal));
                // The property names here do not follow the columns: vrISSINSSRF reads
                // VRSECURIDADE and vrISSNaoTributado reads VROUTRASISS. A rename must change only
                // the side it means to change.
                addField(new DataFieldMap("vrISSINSSRF", "VRSECURIDADE", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISSMaterialEmpregado", "VRMATEMP", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISSIsento", "VRISENTOISS", DataTypeEnum.dcBigDecimal));

                addField(new DataFieldMap("vrISSCOFINSRF", "VRTOTALCOFINSSERVICOS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISSIRRF", "VRIRRFSERVICOS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("vrISSNaoTributado", "VROUTRASISS", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("nroItemCupom", "NRO_ITEM_CUPOM", DataTypeEnum.dcInteger));
                addField(new DataFieldMap("vrAcrescimoOrig", "VRACRESCIMOORIG", DataTypeEnum.dcBigDecimal));
                addField(new DataFieldMap("fcpSTVrImposto", "VRFCPST", DataTypeEnum.dcBigDecimal));
            }
        };
        return pojoMap;
    }

    protected String getMainTableName() {
        return null;
    }

    public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
        return null;
    }

    public SearchMap getSearchMap() {
        return null;
    }

    /**
     * Implementations return the loaded items, presumably ready to be passed to one of the ajustar
     * methods below.
     */
    public abstract List<EntradaSaidaProduto> findProdutos() throws Exception;

    public abstract List<EntradaSaidaProduto> findProdutosCancelados() throws Exception;

    /**
     * Associa cada produto da lista à entrada/saída correspondente do mapa da thread.
     * Produtos sem entrada/saída no mapa são ignorados.
     */
    protected List<EntradaSaidaProduto> ajustarProdutosCtrl(final List<EntradaSaidaProduto> lista, final EntradaSaidaThread thread) throws Exception {
        // The loop runs inside a BasicThread, and its return value, the input list, becomes the
        // result of runAndWaitReturn.
        BasicThread threadAux = new BasicThread() {
            @Override
            protected Object executeRun() throws Exception {
                for (EntradaSaidaProduto p : lista) {
                    // The parent is looked up by the product's identification key in the thread's
                    // shared map, so the map must already hold the entries and exits before this
                    // runs.
                    EntradaSaida es = thread.getEntradasSaidasMap().get(p.getIdentificacaoEntradaSaida());
                    // Example: with products keyed A, B and C and a map holding only A and C, B is
                    // skipped. B stays in the returned list without a parent and is added to no
                    // collection.
                    if (es == null)
                        continue;
                    p.setEntradaSaida(es);
                    // The link goes both ways, so the product points to its parent and the parent
                    // lists the product.
                    es.addProduto(p);
                }
                return lista;
            }
        };
        // The cast is unchecked, and the result is the same list object that was passed in, not a
        // filtered copy.
        return (List) threadAux.runAndWaitReturn();
    }

    /**
     * Associa todos os produtos da lista à entrada/saída informada.
     */
    protected List<EntradaSaidaProduto> ajustarProdutosCtrl(final List<EntradaSaidaProduto> lista, final EntradaSaida saida) throws Exception {
        // Same threading pattern as the map-based overload, but every product goes to one given
        // parent.
        BasicThread threadAux = new BasicThread() {
            @Override
            protected Object executeRun() throws Exception {
                for (EntradaSaidaProduto p : lista) {
                    // There is no lookup or key check here, so every item is attached even if its
                    // identification belongs to another entry or exit.
                    p.setEntradaSaida(saida);
                    saida.addProduto(p);
                }
                return lista;
            }
        };
        return (List) threadAux.runAndWaitReturn();
    }


    /**
     * Associa cada produto cancelado da lista à entrada/saída correspondente do mapa da thread.
     */
    protected List<EntradaSaidaProduto> ajustarProdutosCanceladosCtrl(final List<EntradaSaidaProduto> lista, final EntradaSaidaThread thread) throws Exception {
        BasicThread threadAux = new BasicThread() {
            @Override
            protected Object executeRun() throws Exception {
                for (EntradaSaidaProduto p : lista) {
                    // The key lookup matches ajustarProdutosCtrl, so a cancelled item whose parent
                    // is missing from the map is skipped in the same way.
                    EntradaSaida es = thread.getEntradasSaidasMap().get(p.getIdentificacaoEntradaSaida());
                    if (es == null)
                        continue;
                    p.setEntradaSaida(es);
                    // Cancelled items go into the parent's separate cancelled collection, not into
                    // its regular products.
                    es.addProdutoCancelado(p);
                }
                return lista;
            }
        };
        return (List) threadAux.runAndWaitReturn();
    }

}
