/*
 * Scans a time string, noting which unit letters appear and which three non-digit characters come
 * first. When the string ends in a digit, it rewrites colons as unit letters chosen from those
 * first characters. Every field except lastChar is static, so all instances share the separators,
 * flags, colon count and unit list. normalizeTime resets the three awaiting flags and allDigits
 * before returning, but not the separator characters or colonCount, which keeps adding up across
 * calls.
 */
package app.timecalc;

import java.util.ArrayList;

public class TimeStringFormatter
{
    public char lastChar;
    public static char firstSeparator;
    public static char secondSeparator;
    public static char thirdSeparator;
    public static int colonCount;
    public static boolean awaitingSecondSeparator=true;
    public static boolean awaitingFirstSeparator = true;
    public static  boolean awaitingThirdSeparator = true;
    public static boolean allDigits = true;
    /**
     * Codes for the unit letters, in order of appearance: 5 for j, 4 for h, 3 for m and 2 for s.
     * The list is cleared at the start of each call.
     */
    public static ArrayList<Integer> unitCodes = new ArrayList<Integer>();
    public String normalizeTime(String timeString)
    {
        unitCodes.clear();
       char currentChar;
       int stringlen = timeString.length();
       // An empty string throws here, after unitCodes has already been cleared.
       lastChar = timeString.charAt( stringlen - 1);
       for(int i = 0; i<stringlen; i++)
       {
           currentChar = timeString.charAt(i);

        if ( currentChar == ':')
            colonCount++;

        /*
            code suivant atteste de la presence d'unites dans la chaine
        */
        if( currentChar == 'j' )
            unitCodes.add(5);

        if( currentChar == 'h' )
            unitCodes.add(4);

        if( currentChar == 'm' )
            unitCodes.add(3);

        if( currentChar == 's' )
            unitCodes.add(2);


        /*
            DETECTER LES SEPARATEURS
        */
        if ( ( currentChar < '0' || currentChar > '9' || currentChar == '.') &&  awaitingFirstSeparator == true )
        {
            firstSeparator = currentChar;
            awaitingFirstSeparator = false;
            // Replacing the char with a digit stops the same character from also filling the next
            // slot in this pass, so each slot takes a different position in the string.
            currentChar = '1';  //les variables sont initialisees avec des valeurs differentes comme ca
        }
        if ( ( currentChar < '0' || currentChar > '9' || currentChar == '.') &&  awaitingSecondSeparator == true)
        {
            secondSeparator = currentChar;
            awaitingSecondSeparator = false;
            currentChar = '1';
        }

        if ( ( currentChar < '0' || currentChar > '9' || currentChar == '.') &&  awaitingThirdSeparator == true)
        {
            thirdSeparator = currentChar;
            awaitingThirdSeparator = false;
            currentChar = '1';
        }

        if ( ( currentChar < '0' || currentChar > '9' || currentChar == '.')  && allDigits == true)
            allDigits = false;
        }

        // The ifs are not exclusive, so several may apply in turn. "1j2h3:4" matches the j-and-h
        // case and becomes "1j2h3m4", and the later j-only case then finds no colon left. A string
        // with fewer than three non-digits leaves the later slots holding characters from an
        // earlier call.
        if (lastChar >= '0' && lastChar <= '9' )
        {//convertir la chaine
           if(firstSeparator == 'j' && secondSeparator == 'h' && thirdSeparator == 'm')
           {
                 timeString = timeString.replace(":", "s");

                //normalement il n' ya plus de colons dans la chaine
           }//en lui donnant une autre forme

           if(firstSeparator == 'j' && secondSeparator == 'm' )
           {
                timeString = timeString.replaceFirst(":","s");

                //il reste 2 colons dans la chaine normalement pour les heures et les minutes
                //on n'a pas oublie le troisieme colon batard a supprimer
           }

           if(firstSeparator == 'j' && secondSeparator == 'h' )
           {
              timeString = timeString.replaceFirst(":","m").replaceFirst(":", "s");

           }

           if(firstSeparator == 'j'  )
           {
               timeString = timeString.replaceFirst(":", "h").replaceFirst(":","m").replaceFirst(":", "s");
           }

           if(firstSeparator == 'h' && secondSeparator == 'm' )
           {
               timeString = timeString.replaceFirst(":","s");
           }

           if(firstSeparator == 'h' )
           {
               timeString = timeString.replaceFirst(":", "m").replaceFirst(":","s");
           }

           if(firstSeparator == 'm')
           {
               timeString = timeString.replaceFirst(":", "s");
           }

        }

        awaitingFirstSeparator = true;
        awaitingSecondSeparator = true;
        awaitingThirdSeparator=true;
        allDigits = true;


        return timeString;
    }

}
