/*
 * Does decimal arithmetic on numeric strings with BigDecimal and returns the result as text; the
 * duration code builds its conversions on it.
 */
package app.timecalc;

import java.math.BigDecimal;
import java.math.MathContext;

public class DecimalCalculator
{

    public String valueOne;
    public String valueTwo;
    public String valueThree;
    public String valueFour;
    public String valueFive;
    public MathContext precision;
    //l'objet DecimalCalculator a la charge d'effectuer les calculs
    //avec precision

    public DecimalCalculator()
    {

         // Keeps 500 significant digits, so a division that never ends, such as 1/3, is rounded
         // instead of throwing.
         precision = new MathContext(500);


    }

    public String compute(String first, String second, char sign)
    {
        BigDecimal x0=new BigDecimal(0);
        BigDecimal x1=new BigDecimal(0);
        try
        {

            // If the first string fails to parse, both operands stay 0. If only the second fails,
            // the first keeps its value and the second is 0.
            x0 = new BigDecimal(first);
            x1 = new BigDecimal(second);



        }
        catch(Exception e){/*valeur non numerique: on garde 0*/}


        BigDecimal res = new BigDecimal(0);

        if (sign == '+')
        {
            res = x0.add(x1);
        }

        else if (sign == '-')
        {
            res = x0.subtract(x1);
        }

        else if (sign == '*')
        {
            res = x0.multiply(x1);
        }

        else if (sign == '/')
        {
            res = x0.divide(x1, precision);
        }


        // An unknown sign returns "0"; a zero divisor throws ArithmeticException to the caller.
        return res.toString();
    }



}
