/* Versão 1.01: as tabelas, colunas e procedures que a geração do SINTEGRA lê. */
create table EMPRESAS (
	NEMPRESA varchar(10),
	F_CNPJ varchar(18),
	F_IE varchar(20),
	F_RSOCIAL varchar(100),
	F_CODCIDADE integer,
	F_TEL1 varchar(20),
	F_TEL2 varchar(20),
	F_ENDERECO varchar(100),
	F_NUMERO varchar(10),
	F_COMPLEMENTO varchar(60),
	F_BAIRRO varchar(60),
	F_CEP varchar(10),
	TIPOOPMONTADORACONC varchar(1),
	TIPOEMPRESA varchar(1),
	IESUBSTITUTOTRIB varchar(20),
	SIMPLESNACIONAL char(1)
)<FIM>

create table CIDADES (
	CODCIDADE integer,
	CIDADE varchar(60),
	UF varchar(2)
)<FIM>

create table RESPONSAVEL (
	NEMPRESA varchar(10),
	NOME varchar(100)
)<FIM>

create table IESUBSTITUTOTRIB (
	NEMPRESA varchar(10),
	IE varchar(20),
	UF varchar(2)
)<FIM>

create table FORCLI (
	NEMPRESA varchar(10),
	NFORCLI integer,
	CNPJ varchar(18),
	IE varchar(20),
	RSOCIAL varchar(100),
	NUMERO varchar(10),
	COMPLEMENTO varchar(60),
	CEP varchar(10),
	CODCIDADE integer
)<FIM>

create table ESPECIES (
	NSEQESPECIES integer,
	CODESPECIE varchar(2)
)<FIM>

create table MAQREG (
	NEMPRESA varchar(10),
	NROMAQ integer,
	NROSERIE varchar(20)
)<FIM>

create table TRANSPORTADORAS (
	NSEQTRANSPORTADORAS integer,
	F_CNPJ varchar(18),
	F_IE varchar(20),
	F_CODCIDADE integer
)<FIM>

create table PAISES (
	ID bigint,
	CODIGO_IBGE varchar(4)
)<FIM>

create table PRODUTOS (
	NEMPRESA varchar(10),
	CODPRODUTO varchar(20),
	DESCRICAO varchar(100),
	CODNCM varchar(10),
	CODUNDMEDIDA varchar(6),
	ALIQIPI numeric(15,4),
	F_ISENTOIPI char(1),
	TRABIPISAIDA char(1),
	F_ISENTOICMS char(1),
	VRBASECALCST_SINTEGRA numeric(15,4),
	SUBSTITUTOTRIBUTARIO char(1),
	F_CODBARRA varchar(20),
	GTIN varchar(14),
	CODORIMERCENT varchar(1),
	CODTRIBICMSENT varchar(2),
	CODCSOSNENTRADA varchar(3)
)<FIM>

create table PRODUTOSALIQUOTAS (
	NEMPRESA varchar(10),
	CODPRODUTO varchar(20),
	UF varchar(2),
	ALIQUOTA numeric(15,4),
	PERREDICMS numeric(15,4),
	PERMARGAGREG numeric(15,4),
	NRPROTOCOLOGNRE varchar(20)
)<FIM>

create table SERVICOS (
	NEMPRESA varchar(10),
	NSEQSERVICOS integer,
	DESCRICAO varchar(100),
	CODUNDMEDIDA varchar(6),
	F_ISENTOISS char(1),
	F_ALIQUOTAISS numeric(15,4)
)<FIM>

create table VENDAS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	NFORCLI integer,
	TIPORECEBIMENTO varchar(1),
	TIPODESCNFPROD varchar(1),
	COO_VINCULADO_NF varchar(10),
	F_ORCAMENTO char(1),
	NUMERO_PREVENDA integer
)<FIM>

create table NFSAIDAS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	NSEQESPECIES integer,
	NROMAQ integer,
	CHAVE_NFE varchar(44),
	DTIMPRESSAO date,
	DTSAIDA date,
	SERIE varchar(3),
	SUBSERIE varchar(2),
	NF varchar(10),
	NROPDV varchar(10),
	CODFISCAL varchar(5),
	CODFISCALSERV varchar(5),
	SITUACAONOTA varchar(2),
	CODANTECIPACAOST varchar(1),
	F_TIPOFRETE varchar(1),
	OBS varchar(500),
	VRCONTABIL numeric(15,2),
	VRBASEICMS numeric(15,2),
	VRICMS numeric(15,2),
	VRICMSISENTO numeric(15,2),
	VRICMSNTRIB numeric(15,2),
	VRICMSOUTRAS numeric(15,2),
	VRREDICMS numeric(15,2),
	VRBASEIPI numeric(15,2),
	VRIPI numeric(15,2),
	VRIPIISENTO numeric(15,2),
	VRIPIOUTRAS numeric(15,2),
	VRBASESTICMS numeric(15,2),
	VRSTICMS numeric(15,2),
	VRFRETE numeric(15,2),
	VROUTRASDESPAC numeric(15,2),
	VRSEGURO numeric(15,2),
	VRTOTALSERVICOS numeric(15,2),
	VRDESCONTOSSERVICOS numeric(15,2),
	VRMATEMPSERVICOS numeric(15,2),
	VRSECURIDADE numeric(15,2),
	VRTOTALCOFINSSERVICOS numeric(15,2),
	VRIRRFSERVICOS numeric(15,2),
	VENDASCTRANSPREF varchar(6),
	VENDASCTRANSPDT date,
	VENDASCTRANSPNSEQ integer
)<FIM>

create table VENDASNFE (
	ID bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	AMBIENTE integer
)<FIM>

create table VENDASNFERECIBO (
	ID_VENDASNFE bigint,
	CHAVE_NFE varchar(44),
	CONFIRMADO char(1),
	CANCELADO char(1)
)<FIM>

create table VENDASPRODUTOS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	NSEQVENDASPRODUTOS integer,
	NSEQVENDASPRODUTOSEXC integer,
	CODPRODUTO varchar(20),
	CODORIMERC varchar(1),
	CODTRIBICMS varchar(2),
	CODCSOSN varchar(3),
	CODFISCALPROD varchar(5),
	CANCELADO char(1),
	QUANTIDADE numeric(15,4),
	VRUNITARIO numeric(15,4),
	VRACRESCIMO numeric(15,2),
	VRACRESCIMOORIG numeric(15,2),
	VRDESCONTO numeric(15,2),
	VROUTRASDESPAC numeric(15,2),
	VRFRETE numeric(15,2),
	VRSEGURO numeric(15,2),
	VRTOTAL numeric(15,2),
	VRBASEICMS numeric(15,2),
	ALIQICMS numeric(15,4),
	VRICMS numeric(15,2),
	BASEREDICMS numeric(15,2),
	VRREDICMS numeric(15,2),
	VRICMSNTRIB numeric(15,2),
	VRICMSISENTO numeric(15,2),
	VRICMSOUTRAS numeric(15,2),
	VRDIFERIDOICMS numeric(15,2),
	VRSUSPENSAOICMS numeric(15,2),
	ISENTOICMS char(1),
	VRBASEST numeric(15,2),
	VRST numeric(15,2),
	VRFCPST numeric(15,2),
	VRREPICMS numeric(15,2),
	VRREPREDICMS numeric(15,2),
	VRCREDICMS numeric(15,2),
	VRBASEIPI numeric(15,2),
	ALIQIPI numeric(15,4),
	VRIPI numeric(15,2),
	VRIPIISENTO numeric(15,2),
	VRIPIOUTRAS numeric(15,2),
	PISCST varchar(2),
	PISBASEVR numeric(15,2),
	PISALIQUOTA numeric(15,4),
	PISVR numeric(15,2),
	PISSTVR numeric(15,2),
	COFINSCST varchar(2),
	COFINSBASEVR numeric(15,2),
	COFINSALIQUOTA numeric(15,4),
	COFINSVR numeric(15,2),
	COFINSSTVR numeric(15,2),
	NATRECEITAPIS varchar(3),
	NATRECEITACOFINS varchar(3),
	CHASSI varchar(17),
	CNPJCONCESSIONARIA varchar(18),
	TIPOOPMONTADORACONC varchar(1),
	SUBSTITUTOTRIBUTARIO char(1),
	NRO_ITEM_CUPOM integer
)<FIM>

create table VENDASSERVICOS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	NSEQVENDASSERVICOS integer,
	NSEQSERVICOS integer,
	CODFISCALSERV varchar(5),
	F_QUANTIDADE numeric(15,4),
	F_VRUNITARIO numeric(15,4),
	F_VRDESCONTO numeric(15,2),
	VRTOTAL numeric(15,2),
	F_ALIQUOTAISS numeric(15,4),
	F_VRBASEISS numeric(15,2),
	F_VRISS numeric(15,2),
	VRSECURIDADE numeric(15,2),
	VRMATEMP numeric(15,2),
	VRISENTOISS numeric(15,2),
	VROUTRASISS numeric(15,2),
	F_PISCST varchar(2),
	F_PISBASEVR numeric(15,2),
	F_PISALIQUOTA numeric(15,4),
	F_PISVR numeric(15,2),
	F_PISSTVR numeric(15,2),
	F_COFINSCST varchar(2),
	F_COFINSBASEVR numeric(15,2),
	F_COFINSALIQUOTA numeric(15,4),
	F_COFINSVR numeric(15,2),
	F_COFINSSTVR numeric(15,2),
	NATCREDITO varchar(2)
)<FIM>

create table GUIAGNRE (
	ID bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer,
	NFORCLI integer,
	NF varchar(10),
	NRPROTOCOLOGNRE varchar(20),
	MESREF varchar(6),
	CODBANCO varchar(3),
	AGENCIA varchar(6),
	NRAUTENTICA varchar(30),
	VALOR numeric(15,2),
	DTPGTO date,
	DTVENCIMENTO date
)<FIM>

create table VENDASCTRANSP (
	NEMPRESA varchar(10),
	REFEMISSAO varchar(6),
	DTEMISSAO date,
	NSEQVENDASCTRANSP integer,
	NSEQTRANSPORTADORAS integer,
	NSEQESPECIES integer,
	NFORCLI integer,
	SERIE varchar(3),
	SUBSERIE varchar(2),
	NRODOC varchar(10),
	CODFISCAL varchar(5),
	DTENTRADA date,
	TIPOFRETE varchar(1),
	SITUACAODOC varchar(1),
	CHAVE_CTE varchar(44),
	TIPOCTE integer,
	VRTOTAL numeric(15,2),
	VRBASEICMS numeric(15,2),
	VRICMS numeric(15,2),
	VRISENTONTRIBICMS numeric(15,2),
	VROUTRASICMS numeric(15,2),
	PISCST varchar(2),
	PISBASEVR numeric(15,2),
	PISALIQUOTA numeric(15,4),
	PISVR numeric(15,2),
	PISSTVR numeric(15,2),
	COFINSCST varchar(2),
	COFINSBASEVR numeric(15,2),
	COFINSALIQUOTA numeric(15,4),
	COFINSVR numeric(15,2),
	COFINSSTVR numeric(15,2)
)<FIM>

create table COMPRAS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	NFORCLI integer,
	TIPOPAGAMENTO varchar(1),
	TIPOEMITENTE varchar(1)
)<FIM>

create table NFENTRADAS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	NSEQESPECIES integer,
	CHAVE_NFE varchar(44),
	DTEMISSAO date,
	SERIE varchar(3),
	SUBSERIE varchar(2),
	NF varchar(10),
	NROPDV varchar(10),
	CODFISCAL varchar(5),
	CODFISCALSERV varchar(5),
	SITUACAONOTA varchar(2),
	CODANTECIPACAOST varchar(1),
	OBS varchar(500),
	VRCONTABIL numeric(15,2),
	VRBASEICMS numeric(15,2),
	VRICMS numeric(15,2),
	VRICMSISENTO numeric(15,2),
	VRICMSOUTRAS numeric(15,2),
	VRBASEIPI numeric(15,2),
	VRIPI numeric(15,2),
	VRIPIISENTO numeric(15,2),
	VRIPIOUTRAS numeric(15,2),
	VRBASESTICMS numeric(15,2),
	VRSTICMS numeric(15,2),
	VRFRETE numeric(15,2),
	VROUTRASDESPAC numeric(15,2),
	VRSEGURO numeric(15,2),
	VRTOTALSERVICOS numeric(15,2),
	VRDESCONTOSSERVICOS numeric(15,2),
	VRMATEMPSERVICOS numeric(15,2),
	VRTOTALCOFINSSERVICOS numeric(15,2),
	VRIRRFSERVICOS numeric(15,2),
	COMPRASCTRANSPREF varchar(6),
	COMPRASCTRANSPDT date,
	COMPRASCTRANSPNSEQ integer
)<FIM>

create table COMPRASNFE (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	AMBIENTE integer
)<FIM>

create table COMPRASPRODUTOS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	NSEQCOMPRASPRODUTOS integer,
	CODPRODUTO varchar(20),
	CODORIMERC varchar(1),
	CODTRIBICMS varchar(2),
	CODCSOSN varchar(3),
	CODFISCALPROD varchar(5),
	QUANTIDADE numeric(15,4),
	VRTOTAL numeric(15,2),
	VRDESCONTO numeric(15,2),
	VROUTRASDESPAC numeric(15,2),
	VRFRETE numeric(15,2),
	VRSEGURO numeric(15,2),
	VRBASEICMS numeric(15,2),
	ALIQICMS numeric(15,4),
	VRICMS numeric(15,2),
	VRICMSISENTO numeric(15,2),
	VRICMSOUTRAS numeric(15,2),
	VRDIFERIDOICMS numeric(15,2),
	VRSUSPENSAOICMS numeric(15,2),
	ISENTOICMS char(1),
	VRBASEST numeric(15,2),
	VRST numeric(15,2),
	VRFCPST numeric(15,2),
	VRBASEIPI numeric(15,2),
	ALIQIPI numeric(15,4),
	VRIPI numeric(15,2),
	VRIPIISENTO numeric(15,2),
	VRIPIOUTRAS numeric(15,2),
	PISCST varchar(2),
	PISBASEVR numeric(15,2),
	PISALIQUOTA numeric(15,4),
	PISVR numeric(15,2),
	PISSTVR numeric(15,2),
	COFINSCST varchar(2),
	COFINSBASEVR numeric(15,2),
	COFINSALIQUOTA numeric(15,4),
	COFINSVR numeric(15,2),
	COFINSSTVR numeric(15,2)
)<FIM>

create table COMPRASSERVICOS (
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	NSEQCOMPRASSERVICOS integer,
	NSEQSERVICOS integer,
	CODFISCALSERV varchar(5),
	F_QUANTIDADE numeric(15,4),
	F_VRTOTAL numeric(15,2),
	F_VRDESCONTO numeric(15,2),
	F_ALIQUOTAISS numeric(15,4),
	F_VRBASEISS numeric(15,2),
	F_VRISS numeric(15,2),
	F_PISCST varchar(2),
	F_PISBASEVR numeric(15,2),
	F_PISALIQUOTA numeric(15,4),
	F_PISVR numeric(15,2),
	F_PISSTVR numeric(15,2),
	F_COFINSCST varchar(2),
	F_COFINSBASEVR numeric(15,2),
	F_COFINSALIQUOTA numeric(15,4),
	F_COFINSVR numeric(15,2),
	F_COFINSSTVR numeric(15,2),
	NATCREDITO varchar(2)
)<FIM>

create table COMPRASCTRANSP (
	NEMPRESA varchar(10),
	REFEMISSAO varchar(6),
	DTEMISSAO date,
	NSEQCOMPRASCTRANSP integer,
	NSEQTRANSPORTADORAS integer,
	NSEQESPECIES integer,
	NFORCLI integer,
	SERIE varchar(3),
	SUBSERIE varchar(2),
	NRODOC varchar(10),
	CODFISCAL varchar(5),
	DTENTRADA date,
	TIPOFRETE varchar(1),
	SITUACAODOC varchar(1),
	CHAVE_CTE varchar(44),
	TIPOCTE integer,
	VRTOTAL numeric(15,2),
	VRBASEICMS numeric(15,2),
	VRICMS numeric(15,2),
	VRISENTONTRIBICMS numeric(15,2),
	VROUTRASICMS numeric(15,2),
	PISCST varchar(2),
	PISBASEVR numeric(15,2),
	PISALIQUOTA numeric(15,4),
	PISVR numeric(15,2),
	PISSTVR numeric(15,2),
	COFINSCST varchar(2),
	COFINSBASEVR numeric(15,2),
	COFINSALIQUOTA numeric(15,4),
	COFINSVR numeric(15,2),
	COFINSSTVR numeric(15,2)
)<FIM>

create table REDUCAOZ (
	ID bigint,
	NEMPRESA varchar(10),
	NROMAQ integer,
	NSEQESPECIES integer,
	DTMOVIMENTO date,
	NROCRZ integer,
	NROPRIMEIRODOCDIA integer,
	NROULTIMODOCDIA integer,
	CONTADORREINICIOOP integer,
	VRTOTALIZADORGERAL numeric(15,2),
	VRVENDABRUTA numeric(15,2),
	VRCANCELAMENTOICMS numeric(15,2),
	VRDESCONTOICMS numeric(15,2),
	VRCANCELAMENTOISSQN numeric(15,2),
	VRDESCONTOISSQN numeric(15,2),
	VRVENDALIQUIDA numeric(15,2),
	VRSUBSTITUICAOTRIBUTARIA numeric(15,2),
	VRISENTO numeric(15,2),
	VRNAOTRIBUTADO numeric(15,2)
)<FIM>

create table REDUCAOZ_ICMS (
	ID bigint,
	ID_REDUCAOZ bigint,
	ALIQUOTA numeric(15,4),
	VALOR numeric(15,2)
)<FIM>

create table REDUCAOZ_ISSQN (
	ID bigint,
	ID_REDUCAOZ bigint,
	ALIQUOTA numeric(15,4),
	VALOR numeric(15,2)
)<FIM>

create table NFEINUTILIZACAO (
	ID bigint,
	NEMPRESA varchar(10),
	DATA date,
	MODELO_RESPOSTA varchar(2),
	SERIE_RESPOSTA varchar(3),
	NF_INICIAL_RESPOSTA varchar(9),
	NF_FINAL_RESPOSTA varchar(9),
	DATA_RECIBO_RESPOSTA timestamp,
	NPROT_RESPOSTA varchar(20),
	STATUS_RESPOSTA integer,
	ACEITO char(1)
)<FIM>

create table INVENTARIO (
	ID bigint,
	NEMPRESA varchar(10),
	DTREFERENCIA date
)<FIM>

create table INVENTARIOPRODUTOS (
	ID_INVENTARIO bigint,
	CODPRODUTO varchar(20),
	QTDESTOQUE numeric(15,4),
	VRUNITARIO numeric(15,4),
	CODPOSSEMERCADORIA integer,
	CNPJPOSSEMERCADORIA varchar(18),
	IEPOSSEMERCADORIA varchar(20),
	UFPOSSEMERCADORIA varchar(2)
)<FIM>

create table EXPORTACOES (
	ID bigint,
	NEMPRESA varchar(10),
	ID_PAISES bigint,
	TIPODOC_EXPORTACAO integer,
	NRODECLARACAO varchar(11),
	DTDECLARACAO date,
	DTAVERBACAO_DECLARACAO date,
	NROREGISTRO_EXPORTACAO varchar(12),
	DTREGISTRO_EXPORTACAO date,
	NROCONHEC_EMBARQUE varchar(16),
	DTREGISTRO_EMBARQUE date,
	TIPOCONHEC integer,
	NATUREZA_EXPORTACAO integer
)<FIM>

create table EXPORTACOES_SAIDAS (
	ID_EXPORTACOES bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQVENDAS integer
)<FIM>

create table RESSARCIMENTO_ICMSST (
	ID bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	ID_INVENTARIO bigint
)<FIM>

create table RESSARCIMENTO_ICMSST_COMPRA (
	ID bigint,
	ID_RESSARCIMENTOICMSST bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer
)<FIM>

create table RESSARCIMENTO_ICMSST_COMPRAPROD (
	ID bigint,
	ID_RESSARCIMENTOICMSSTCOMPRA bigint,
	NEMPRESA varchar(10),
	REFERENCIA varchar(6),
	DATA date,
	NSEQCOMPRAS integer,
	NSEQCOMPRASPRODUTOS integer,
	QUANTIDADE numeric(15,4),
	VRUNITARIO numeric(15,4),
	VRDESCONTO numeric(15,2),
	VRBASEICMS numeric(15,2),
	ALIQICMS numeric(15,4),
	VRICMS numeric(15,2),
	VRBASEICMSST numeric(15,2),
	ALIQICMSST numeric(15,4),
	VRICMSST numeric(15,2),
	VRIPI numeric(15,2)
)<FIM>

/* A observação da nota de saída de uma venda. */
create procedure VND_GERAR_OBS_NF (NEMPRESA varchar(10), DATA date, REFERENCIA varchar(6), NSEQVENDAS integer)
returns (OBS varchar(500))
as
begin
	select NF.OBS from NFSAIDAS NF
	 where NF.NEMPRESA = :NEMPRESA and NF.DATA = :DATA and NF.REFERENCIA = :REFERENCIA and NF.NSEQVENDAS = :NSEQVENDAS
	  into :OBS;
	suspend;
end<FIM>

create sequence SEQUENCE_IDS<FIM>

/* O valor atual da sequência de nome dado, que passa ao seguinte: quem chama usa RPROXNRO + 1. */
create procedure GEN_PROXID (NOMESEQUENCIA varchar(63))
returns (RPROXNRO bigint)
as
begin
	execute statement 'select gen_id(' || NOMESEQUENCIA || ', 1) - 1 from RDB$DATABASE' into :RPROXNRO;
	suspend;
end<FIM>
