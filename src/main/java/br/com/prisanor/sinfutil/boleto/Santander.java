package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

/**
 * Boleto de banco Santander.
 *
 */
public class Santander
    extends org.jboleto.bancos.Santander
{

    /**
     * Bean do boleto.
     */
    JBoletoBean boleto;

    /**
     * Tipo da Modalidade de Carteira.
     */
    public String tipodeModalidadeCarteira;

    /**
     * Contrutor:
     *
     * @param boleto Bean do boleto.
     */
    public Santander( JBoletoBean boleto )
    {
        // The parent class keeps its own reference; this copy is what the overrides below read.
        super( boleto );
        this.boleto = boleto;
    }

    /**
     * Construtor:
     *
     * @param boleto Bean do boleto.
     * @param tipodeModalidadeCarteira Tipo de Modalidade de Carteira.
     */
    public Santander( JBoletoBean boleto, String tipodeModalidadeCarteira )
    {
        super( boleto );
        this.boleto = boleto;
        this.tipodeModalidadeCarteira = tipodeModalidadeCarteira;
    }

    /**
     * Obtem o Código livre de inclusão pelo Banco:
     * exemplo:
     * <coluna>  |------- 22 -----|
     *
     * <posicao> 20 21 22 23 24 25
     * <valor>    9  o  n  n  o 2
     *
     * <posicao> 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40 41 42 43 44
     * <valor>   1  2  3  4  9  9  9  9  9  9  9  9  9  9  9  9  9  9  9
     *
     * @return Código livre de inclusão pelo Banco.
     */
    private String getCampoLivre()
    {
        // Layout: "9", the client code, the nosso número with its check digit, then "0" and the
        // modality. Lengths are not checked here; for a 44-digit barcode this part must come to 25
        // characters.
        String campo = "9";

        campo += boleto.getCodCliente();

        campo += ( getNossoNumero() );

        campo += ( "0" + tipodeModalidadeCarteira );

        return campo;
    }

    /**
     * Calcula o digito autenticador do código de barras (módulo 11).
     *
     * @param campo código de barras sem o digito autenticador
     *
     * @return Digito autenticador
     */
    public String getDigitoCodigoBarras( String campo )
    {
        // Weights 2 to 9 repeat from the rightmost digit. Example "12": 2×2 + 1×3 = 7, 7×10 = 70,
        // 70 % 11 = 4, so the digit is 4. A non-digit character throws NumberFormatException.
        int multiplicador = 2;
        int multiplicacao = 0;
        int soma_campo = 0;

        for ( int i = campo.length(); i > 0; i-- )
        {
            multiplicacao = Integer.parseInt( campo.substring( i - 1, i ) )
                * multiplicador;
            soma_campo += multiplicacao;
            multiplicador++;
            if ( multiplicador > 9 )
            {
                multiplicador = 2;
            }
        }

        soma_campo *= 10;
        int dac = soma_campo % 11;

        // Remainders 0, 1 and 10 all become 1, so this digit is never 0. An empty input gives 1.
        if ( dac == 0 || dac == 1 || dac == 10 )
        {
            dac = 1;
        }
        campo = String.valueOf( dac );

        return campo;
    }

    /**
     * Obtem o campo 4 do código de barras. valor, digito.
     *
     * @return campo 4 do código de barras
     */
    private String getCampo4()
    {
        // Same sequence as getCodigoBarras without the check digit; the two orders must match or
        // the digit will not validate.
        String campo = getNumeroBanco()
            + String.valueOf( boleto.getMoeda() ) + boleto.getFatorVencimento()
            + boleto.getValorTitulo() + getCampoLivre();

        return getDigitoCodigoBarras( campo );
    }

    /**
     * Gera o Código de Barras No formato solicitado pela FEBRABAN
     *
     * @return String Código de Barras
     */
    public String getCodigoBarras()
    {
        // The check digit sits in position 5, between currency and due-date factor, and is
        // computed over the other 43 digits.
        String campo = getNumeroBanco()
            + String.valueOf( boleto.getMoeda() ) + getCampo4()
            + boleto.getFatorVencimento() + boleto.getValorTitulo()
            + getCampoLivre();

        return campo;
    }

    /**
     * Obtem o numero do banco.
     *
     * @return numero do banco.
     */
    public String getNumeroBanco()
    {
        return "033";
    }

    /**
     * Obtem o nosso numero.
     *
     * @return nosso numero.
     */
    public String getNossoNumero()
    {
        // The check digit is recomputed on each call. Callers in this class cut the result by
        // position, so its length must stay fixed.
        String campo = boleto.getNossoNumero();
        campo += ( getDigitoNossoNumero( campo ) );
        return campo;
    }

    /**
     * Calcula o digito do nosso numero (módulo 11).
     *
     * @param campo nosso numero.
     *
     * @return digito verificador
     */
    public String getDigitoNossoNumero( String campo )
    {
        int multiplicador = 2;
        int multiplicacao = 0;
        int soma_campo = 0;

        for ( int i = campo.length(); i > 0; i-- )
        {
            multiplicacao = Integer.parseInt( campo.substring( i - 1, i ) )
                * multiplicador;
            soma_campo += multiplicacao;
            multiplicador++;
            if ( multiplicador > 9 )
            {
                multiplicador = 2;
            }
        }

        // Remainder 0 or 1 gives 0, 10 gives 1, otherwise 11 minus the remainder. Example "12":
        // 2×2 + 1×3 = 7, 11 − 7 = 4.
        int dac = soma_campo % 11;

        if ( dac == 0 || dac == 1 )
        {
            dac = 0;
        }
        else if ( dac == 10 )
        {
            dac = 1;
        }

        else
        {
            dac = 11 - dac;
        }

        campo = String.valueOf( dac );
        return campo;
    }

    /**
     * Gera se a Linha Digitável No formato solicitado pela FEBRABAN
     *
     * @return String Linha Digitavel
     */
    public String getLinhaDigitavel()
    {
        // Group 1 is bank, currency, "9" and the first four client-code characters, plus its
        // digit: 10 characters.
        String campoGrupo1 = getNumeroBanco() + String.valueOf( boleto.getMoeda() );
        campoGrupo1 += ( "9" );
        campoGrupo1 += ( boleto.getCodCliente().substring( 0, 4 ) );
        campoGrupo1 += ( getDigitoCampoLinhaDigitavel( campoGrupo1 ) );

        // The client code needs at least 7 characters and the nosso número with its digit at least
        // 13, or substring throws.
        String campoGrupo2 = boleto.getCodCliente().substring( 4, 7 );
        campoGrupo2 += ( getNossoNumero().substring( 0, 7 ) );
        campoGrupo2 += ( getDigitoCampoLinhaDigitavel( campoGrupo2 ) );

        String campoGrupo3 = getNossoNumero().substring( 7, 13 );
        // Group 3 reaches 11 characters only when the modality has three characters.
        campoGrupo3 += ( "0" + tipodeModalidadeCarteira );
        campoGrupo3 += ( getDigitoCampoLinhaDigitavel( campoGrupo3 ) );

        // Group 4 is the barcode check digit. Group 5 is the due-date factor and amount.
        String campoGrupo4 = getCampo4();

        String campoGrupo5 = boleto.getFatorVencimento()
            + boleto.getValorTitulo();

        String campo = campoGrupo1 + campoGrupo2 + campoGrupo3 + campoGrupo4
            + campoGrupo5;

        // The cuts assume 47 characters: 10, 11 and 11 for the groups, 1 for the digit, 14 for
        // factor and amount. A shorter string throws.
        String campoFormatado = campo.substring( 0, 5 ) + ".";
        campoFormatado += ( campo.substring( 5, 10 ) + "  " );
        campoFormatado += ( campo.substring( 10, 15 ) + "." );
        campoFormatado += ( campo.substring( 15, 21 ) + "  " );
        campoFormatado += ( campo.substring( 21, 26 ) + "." );
        campoFormatado += ( campo.substring( 26, 32 ) + "  " );
        campoFormatado += ( campo.substring( 32, 33 ) + "  " );
        campoFormatado += ( campo.substring( 33, 47 ) );

        return campoFormatado;
    }

    /**
     * Calcula o digito verificador de um campo da linha digitável (módulo 10).
     *
     * @param campo campo da linha digitável sem o digito verificador
     *
     * @return Digito verificador
     */

    public String getDigitoCampoLinhaDigitavel( String campo )
    {
        // Weights 2 and 1 alternate from the rightmost digit. Example "123": 3×2 + 2×1 + 1×2 = 10,
        // remainder 0, so the digit is 0.
        int multiplicador = 2;
        int multiplicacao = 0;
        int soma_campo = 0;

        for ( int i = campo.length(); i > 0; i-- )
        {
            multiplicacao = Integer.parseInt( campo.substring( i - 1, i ) )
                * multiplicador;

            // Soma a multiplicação com os algarismos que a compõe
            if ( multiplicacao > 9 )
            {
                // A digit times 2 is at most 18, so the product has at most two digits. Example
                // 7×2 = 14 counts as 1 + 4 = 5.
                String produtoStr = String.valueOf( multiplicacao );
                multiplicacao = Integer.parseInt( produtoStr.substring( 0, 1 ) )
                    + Integer.parseInt( produtoStr.substring( 1, 2 ) );
            }
            soma_campo += multiplicacao;

            if ( multiplicador == 2 )
            {
                multiplicador = 1;
            }
            else
            {
                multiplicador = 2;
            }
        }

        int dac = soma_campo % 10;

        // Remainder 0 gives 0 rather than 10, keeping a single digit.
        if ( dac == 0 )
        {
            dac = 0;
        }
        else
        {
            dac = 10 - dac;
        }

        campo = String.valueOf( dac );

        return campo;
    }

    public String getCarteiraFormatted()
    {
        return boleto.getCarteira();
    }

    public String getAgenciaCodCedenteFormatted()
    {
        return ( boleto.getAgencia() + " / " + boleto.getContaCorrente() + "-"
            + boleto.getDvContaCorrente() );
    }

    public String getNossoNumeroFormatted()
    {
        // Parsing drops leading zeros. Nosso número "00012" gets digit 4 and shows as "124".
        return String.valueOf( Long.parseLong( getNossoNumero() ) );
    }
}
