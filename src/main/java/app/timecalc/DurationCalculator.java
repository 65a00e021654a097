/*
 * Turns a duration in seconds into text. The text is either one decimal value in a chosen unit, or
 * a split into days, hours, minutes, seconds and sixtieths of a second. The class also runs plain
 * arithmetic and a within-day difference on second counts. calculate stores the separator and unit
 * labels in fields, dispatches on the operation code and computes with DecimalCalculator. The
 * split form goes through splitDuration, which reads the show flags that setUnitFlags must set
 * beforehand. Labels, flags and the split parts all live in fields, so they persist and later
 * calls see earlier values.
 */
package app.timecalc;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DurationCalculator
{

    /**
     * Text of each part as last built by splitDuration: the value, its separator, then spacing.
     * The text is empty when the part is hidden.
     */
    public String daysText = "00";
    public String hoursText = "00";
    public String minutesText = "00";
    public String secondsText = "00";
    public String fractionText = "00";

    public String firstOperand = "0";
    public String secondOperand = "0";
    public String resultText = "";
    public String resultValue="";

    public String daySeparator="";
    public String hourSeparator="";
    public String minuteSeparator="";
    public String secondSeparator="";
    public String fractionSeparator="";
    public String dayUnit="";
    public String hourUnit="";
    public String minuteUnit="";
    public String secondUnit="";
    public String tenthUnit="";

    /**
     * Set by setUnitFlags. A part whose flag is false is forced to 0 in splitDuration, so its
     * amount moves down to the smaller parts.
     */
    public boolean showDays=false;
    public boolean showHours=false;
    public boolean showMinutes =false;
    public boolean showSeconds=false;

    /**
     * Whole-number value of each part from the last split; fractionSeconds counts sixtieths of a
     * second.
     */
    public String days = "0";
    public String hours = "0";
    public String minutes = "0";
    public String seconds = "0";
    public String fractionSeconds="0";


    public final DecimalCalculator calculator= new DecimalCalculator();//useful to compute
    public DecimalFormat decimalFormat = new DecimalFormat();//useful to round a decimal Number




    /**
     * Returns the result text and also leaves it in resultValue. An operation code that matches no
     * branch returns resultValue unchanged from the previous call.
     */
    public String calculate(String first, String second, String operation, ArrayList<String>  separators, ArrayList<String> units, boolean negative_number_possible,boolean resultIsDecimalNumber)
    {
        firstOperand = first;
        secondOperand = second;
        decimalFormat.setMaximumFractionDigits(100);

        // Empty operands count as 0, so that BigDecimal and Double parsing always get a number.
        if(firstOperand.isEmpty())
            firstOperand="0";

        if(secondOperand.isEmpty())
            secondOperand="0";
      
        try
        {
            // Entries are read in order. A list of three entries updates the day, hour and minute
            // separators before get(3) throws, and the second and fraction separators keep their
            // earlier values. A null list keeps all five.
            daySeparator = separators.get(0);
            hourSeparator = separators.get(1);
            minuteSeparator = separators.get(2);
            secondSeparator = separators.get(3);
            fractionSeparator = separators.get(4);



        }
        catch(Exception e)
        {
            //separateurs absents: on garde les precedents
        }

        
        try
        {
            // Same rule as for the separators: entries read before a failure are kept.
            dayUnit = units.get(0);
            hourUnit = units.get(1);
            minuteUnit = units.get(2);
            secondUnit = units.get(3);
            tenthUnit = units.get(4);
        }
        catch(Exception e)
        {
            //unites absentes: on garde les precedentes
        }

        // Addition is not clamped; the other three arithmetic operations replace any negative
        // result with "-1".
        if(operation.equals("+"))
            resultValue = calculator.compute(firstOperand,secondOperand, '+');

        if(operation.equals("-"))
        {
            resultValue = calculator.compute(firstOperand,secondOperand, '-');

            if(Double.parseDouble(resultValue)<0)
                resultValue="-1";
        }

        if(operation.equals("*"))
        {
            resultValue = calculator.compute(firstOperand,secondOperand,'*');
            if(Double.parseDouble(resultValue)<0)
                resultValue="-1";
        }
            


        if(operation.equals("/"))
        {
            resultValue = calculator.compute(firstOperand,secondOperand,'/');
            if(Double.parseDouble(resultValue)<0)
                resultValue="-1";
        }

        if(operation.equals("d"))
        {
            boolean secondPeriodIsLesserThanFirst=false;
            String valueToSubstract;
            
            // True when the first value is greater, or when both strings are identical.
            // Numerically equal strings such as "60" and "60.0" take the other branch and give
            // 0.0.
            secondPeriodIsLesserThanFirst = (Double.parseDouble(firstOperand)>Double.parseDouble(secondOperand)||firstOperand.equals(secondOperand));

            if(!secondPeriodIsLesserThanFirst)
            {
                // Here the first value is smaller, so a negative difference is negated to give its
                // size: 3600 and 7200 give 3600.
                valueToSubstract = calculator.compute(firstOperand,secondOperand,'-');

                if(valueToSubstract.charAt(0)=='-')
                    valueToSubstract = calculator.compute(valueToSubstract,"-1",'*');
            }
            else
            {
                //je ramene un nombre de secondes proche de 86400
                if(Double.parseDouble(secondOperand)<Double.parseDouble(firstOperand))// x1 est inferieur au premier terme du surstracteur
                {
                    // Wraps past the end of an 86400 s day: from 82800 to 3600 gives 86400 - 82800
                    // + 3600 = 7200. Identical strings give a full 86400.
                    valueToSubstract = calculator.compute("86400",firstOperand,'-');
                    valueToSubstract = calculator.compute(valueToSubstract,secondOperand,'+');
                }    
                else // x1 est egal au surstracteur
                    valueToSubstract = "86400";
            }

            resultValue = valueToSubstract;
        }



        if(operation.equals("jj"))
        {

            //une journee de 24h correspond a 86400s
            if(resultIsDecimalNumber==true)
            {
                // The division is exact, but passing through Double keeps only about 17
                // significant digits. DecimalFormat then prints up to 100 fraction digits with
                // default-locale symbols, so 129600 gives 1.5 and the day label.
                resultValue = calculator.compute(firstOperand,"86400",'/');//operande 1 correspond uniquement a un nombre de secondes

                Double tempVal = Double.valueOf(resultValue);

                resultValue = decimalFormat.format(tempVal);

                //maintenant on rajoute l'unite journaliere au resultat
                resultValue = resultValue+" "+dayUnit;
            }

            if(resultIsDecimalNumber==false)
            {
                // Split form: the show flags set by setUnitFlags decide which parts appear.
                splitDuration(firstOperand);
                resultValue = resultText;

            }
        }

        if(operation.equals("hh"))
        {
            if(resultIsDecimalNumber==true)
            {
               
                //une heure correspond a 3600s
                resultValue = calculator.compute(firstOperand,"3600",'/');
                // For example, 5400 s gives 1.5 before the hour label is appended.
                Double tempVal = Double.valueOf(resultValue);

                resultValue = decimalFormat.format(tempVal);

                //rajoutons l'unite horaire a la chaine resultat
                resultValue = resultValue+" "+hourUnit;
            }

            if(resultIsDecimalNumber==false)
            {
                splitDuration(firstOperand);
                resultValue = resultText;
            }


        }

        if(operation.equals("mm"))
        {

            if(resultIsDecimalNumber==true)
            {

                //une minute correspond a 60 secondes
                resultValue = calculator.compute(firstOperand,"60",'/');

                // For example, 3700 s gives about 61.67 minutes.
                Double tempVal = Double.valueOf(resultValue);

                resultValue = decimalFormat.format(tempVal);

                //rajoutons l'unite de minute a la chaine resultat
                resultValue = resultValue+" "+minuteUnit;
            }

            if(resultIsDecimalNumber==false)
            {
                splitDuration(firstOperand);
                resultValue = resultText;
            }
        }

        if(operation.equals("ss"))
        {
            if(resultIsDecimalNumber==true)
            {
                //une seconde vaut 1 seconde
                resultValue = firstOperand;

                //on va s'assurer qu'elle est de format decimal fixe
                Double tempVal = Double.valueOf(resultValue);

                resultValue = decimalFormat.format(tempVal);

                //rajoutons maintenant l'unite de secondes (on pourra juste le concatener)
                resultValue = resultValue+" "+secondUnit;
            }

            if(resultIsDecimalNumber==false)
            {
                splitDuration(firstOperand);
                resultValue = resultText;
            }
        }
        
        if(operation.equals("tt"))
        {
            if(resultIsDecimalNumber==true)
            {
                //une seconde correspond a 60 fractions
                resultValue = calculator.compute(firstOperand,"60",'*');

                // Because the value is multiplied by 60, the result counts sixtieths of a second:
                // 2.5 s gives 150 with the fraction label.
                Double tempVal = Double.valueOf(resultValue);

                resultValue = decimalFormat.format(tempVal);

                //rajoutons maintenant l'unite de fraction de secondes  a la chaine resultat
                resultValue =resultValue+" "+tenthUnit;
            }

            if(resultIsDecimalNumber==false)
            {
                splitDuration(firstOperand);
                resultValue = resultText;
            }
        }

        return resultValue;

    }

    /**
     * Resets the four flags, then enables the selected unit and every smaller one. "t" and unknown
     * codes leave all four false, so splitDuration puts the whole amount into the fraction part.
     * With "m", 3700 s splits into 61 minutes and 40 seconds.
     */
    public void setUnitFlags(String selectedUnit)
    {
        //les indicateurs sont ramenes a false chaque fois qu'on appelle cette methode
        showDays=false;
        showHours=false;
        showMinutes =false;
        showSeconds=false;

        //si l'unite de travail est journaliere, alors toutes les unites sont disponibless
        if(selectedUnit.equals("j"))
        {
            showDays=true;
            showHours=true;
            showMinutes =true;
            showSeconds=true;
        }

        if(selectedUnit.equals("h"))
        {
            showHours=true;
            showMinutes =true;
            showSeconds=true;
        }

        if(selectedUnit.equals("m"))
        {
            showMinutes =true;
            showSeconds=true;
        }

        if(selectedUnit.equals("s"))
        {
            showSeconds=true;
        }

        if(selectedUnit.equals("t"))
        {
        }
    }//methode setUnitFlas

    /**
     * Truncates toward zero through a long cast: "1.98" gives "1" and "-0.5" gives "0". Values
     * above Long.MAX_VALUE give the marker "-a", which is not a number.
     */
    public String toWholeNumberString(String x)
    {
        double value = Double.parseDouble(x);
        String retString = "0";

        if(value > Long.MAX_VALUE)
            retString = "-a";
        else
            retString = String.valueOf((long)value);

        return retString;

    }

    /**
     * Fills days, hours, minutes, seconds and fractionSeconds, then builds resultText from them.
     * Each part divides what remains after subtracting the larger parts as finally set, so a part
     * zeroed by its flag passes its share to the next one. With all flags on, 90061.5 s gives 1
     * day, 1 hour, 1 minute, 1 second and 30 sixtieths.
     */
    public final void splitDuration(String totalSeconds)
    {
        try
        {
            days = String.valueOf(Double.parseDouble(calculator.compute(totalSeconds, "86400", '/')));

            days = toWholeNumberString(days);

            // Days are zeroed after the division but before hours uses them; that is what moves
            // the days into the hours.
            if(showDays==false)
                days="0";
            

            hours = String.valueOf((Double.parseDouble(calculator.compute(calculator.compute(totalSeconds,calculator.compute(days, "86400", '*'),'-'), "3600", '/'))));

            hours = toWholeNumberString(hours);

            if(showHours==false)
                hours="0";
            

            minutes = String.valueOf(Double.parseDouble(calculator.compute(calculator.compute(calculator.compute(totalSeconds, calculator.compute(days, "86400", '*'), '-'), calculator.compute(hours, "3600", '*'), '-'), "60", '/')));

            minutes = toWholeNumberString(minutes);

            if(showMinutes ==false)
                minutes="0";
            

            seconds = String.valueOf((Double.parseDouble(calculator.compute(calculator.compute(calculator.compute(totalSeconds, calculator.compute(days, "86400", '*'), '-'), calculator.compute(hours, "3600", '*'), '-'), calculator.compute(minutes, "60", '*'), '-'))));


            seconds = toWholeNumberString(seconds);

            
            if(showSeconds==false)
                seconds="0";
            

            // Whatever is left below one second, multiplied by 60.
            fractionSeconds = calculator.compute(calculator.compute(calculator.compute(calculator.compute(calculator.compute(totalSeconds, calculator.compute(days, "86400", '*'), '-'), calculator.compute(hours, "3600", '*'), '-'), calculator.compute(minutes, "60", '*'), '-'), seconds, '-'), "60", '*');

            // Read as a number before formatting, because the formatted text follows the default
            // locale and may not parse back.
            double fractionValue = Double.parseDouble(fractionSeconds);

            fractionSeconds = decimalFormat.format(Double.valueOf(fractionSeconds));

            //BLOC DE REMPLISSAGE DE LA CHAINE DE RESULTATS

            String days_complete = "";
            String hours_complete = "";
            String minutes_complete = "";
            String seconds_complete = "";
            String intervalBetweenTime = "  ";
            String fractionSeconds_complete="";
            // True when any separator is ':'. In that case single digits get a leading 0 and no
            // spaces are put between parts.
            boolean colonSeparated = daySeparator.equals(":") || hourSeparator.equals(":") || minuteSeparator.equals(":") || secondSeparator.equals(":") || fractionSeparator.equals(":");

            // Only one-character values get the "0" prefix, so 5 becomes 05 while 12, or a
            // fraction such as 1.5, is left as it is.
            if(colonSeparated)
            {
                intervalBetweenTime = "";
                //formatage des unites si elles ont le format numerique, de maniere adequate
                if (days.length() == 1)
                    days_complete = "0";

                if (hours.length() == 1)
                    hours_complete = "0";

                if (minutes.length() == 1)
                    minutes_complete = "0";

                if (seconds.length() == 1)
                    seconds_complete = "0";

                if (fractionSeconds.length() == 1)
                {
                    fractionSeconds_complete = "0";
                    intervalBetweenTime = "";
                }


            }

            // For example, 1 hour with the separator "h" and no colons gives "1h  ".
            daysText = (days_complete+days)+daySeparator+intervalBetweenTime;
            hoursText = (hours_complete+hours)+hourSeparator+intervalBetweenTime;
            minutesText = (minutes_complete+minutes)+minuteSeparator+intervalBetweenTime;
            secondsText = (seconds_complete+seconds)+secondSeparator+intervalBetweenTime;
            fractionText = (fractionSeconds_complete+fractionSeconds)+fractionSeparator+intervalBetweenTime;


            //contient verifications pour masquer les  unites qui sont inferieures ou egales a 0
            // With ':' separators a zero part between shown parts stays, so the parts keep their places.
            
            if(Double.parseDouble(days)<=0)
                daysText = "";
            

            
            // A zero hour is kept only in colon form, when days are shown and something nonzero
            // follows. With ':' after each part, 86405 s gives 01:00:00:05 instead of 01:05, where
            // the places would shift.
            if(Double.parseDouble(hours)<=0 && !(colonSeparated && !daysText.isEmpty() && Double.parseDouble(minutes)+Double.parseDouble(seconds)+fractionValue>0))
                hoursText = "";
            

            
            // Same rule for minutes; any shown larger part counts.
            if(Double.parseDouble(minutes)<=0 && !(colonSeparated && !(daysText+hoursText).isEmpty() && Double.parseDouble(seconds)+fractionValue>0))
                minutesText = "";
            

            // For seconds, only a nonzero fraction keeps a zero.
            if(Double.parseDouble(seconds)<=0 && !(colonSeparated && !(daysText+hoursText+minutesText).isEmpty() && fractionValue>0))
                secondsText = "";
            

            
            if(fractionValue<=0)
                fractionText = "";
            

            // A zero total hides every part and leaves resultText empty. With ':' after each part,
            // 3907 s builds 01:05:07: and loses only its last colon.
            resultText = daysText+hoursText+minutesText+secondsText+fractionText;
            
            // Drops a separator left at the end of the text; what follows the last ':' stays.
            if(resultText.endsWith(":"))//dans ce cas uniquement une vrigule genante peut se trouver en fin de chaine
            {
                resultText = resultText.substring(0,resultText.lastIndexOf(":"));




            }
            
        }
        catch(Exception ex)
        {
            // Any exception becomes the result text, for example the 0/0 division that a
            // non-numeric total turns into.
            resultText = ex.toString();
        }
    }




}
