/*
 * Converts Malayalam Unicode text into glyph strings drawn from this class's tables. transliterate
 * walks the input left to right. It first tries multi-char matches through lookupConjunct against
 * the parallel malayalamConjuncts and asciiEquivalents tables, then maps single chars through
 * transliterateChar and singleCharTable. All working state lives in the caller's
 * UnicodeToIndic.GlobalVariable: output collects the result, and piece and pieceLength record the
 * last glyph run written. Vowel signs accepted by isVowelSignE and isTwoPartVowelSign are inserted
 * pieceLength chars back into output, so they land before the previous run instead of being
 * appended.
 */
package com.drareto.lang;

public class UniToML implements UniToLang{

	/**
	 * Indexed by the input char minus UnicodeToIndic.unicodeBase, with 112 slots for offsets 0 to
	 * 111. Slots 60 and 61 hold empty strings, so those chars vanish from output. Several slots
	 * hold "?", and slots 102 to 111 are the ASCII digits 0 to 9.
	 */
	public String [] singleCharTable=new String[112];
	/**
	 * asciiEquivalents stores the ASCII equivalents for malayalam conjuncts
	 */
	public String [] asciiEquivalents=new String[60];
	/**
	 * Parallel to asciiEquivalents: a match at index k yields asciiEquivalents[k], so both arrays
	 * must keep the same 60-entry order when entries are added or moved.
	 */
	public String [] malayalamConjuncts=new String[60];

	/**
	 * Fills all three tables; no method here changes them afterwards, so one instance can serve
	 * many transliterate calls.
	 */
	public UniToML(){
		malayalamConjuncts=new String[60];
		singleCharTable[0]="?";
		singleCharTable[1]="ö";
		singleCharTable[2]="ö";
		singleCharTable[3]="£";
		singleCharTable[4]="?";
		singleCharTable[5]="¥";
		singleCharTable[6]="¦";
		singleCharTable[7]="§";
		singleCharTable[8]="§ì";
		singleCharTable[9]="©";
		singleCharTable[10]="©ì";
		singleCharTable[11]="`";
		singleCharTable[12]="`";
		singleCharTable[13]="¯";
		singleCharTable[14]="®";
		singleCharTable[15]="¯";
		singleCharTable[16]="°";
		singleCharTable[17]="²Þ";
		singleCharTable[18]="²";
		singleCharTable[19]="²Þ";
		singleCharTable[20]="²ì";
		singleCharTable[21]="µ";
		singleCharTable[22]="¶";
		singleCharTable[23]="·";
		singleCharTable[24]="¸";
		singleCharTable[25]="¹";
		singleCharTable[26]="º";
		singleCharTable[27]="»";
		singleCharTable[28]="¼";
		singleCharTable[29]="½";
		singleCharTable[30]="¾";
		singleCharTable[31]="¿";
		singleCharTable[32]="À";
		singleCharTable[33]="Á";
		singleCharTable[34]="Â";
		singleCharTable[35]="Ã";
		singleCharTable[36]="Ä";
		singleCharTable[37]="Å";
		singleCharTable[38]="Æ";
		singleCharTable[39]="Ç";
		singleCharTable[40]="È";
		singleCharTable[41]="È";
		singleCharTable[42]="É";
		singleCharTable[43]="Ë";
		singleCharTable[44]="Ì";
		singleCharTable[45]="Í";
		singleCharTable[46]="Î";
		singleCharTable[47]="Ï";
		singleCharTable[48]="ø";
		singleCharTable[49]="ù";
		singleCharTable[50]="Ü";
		singleCharTable[51]="{";
		singleCharTable[52]="Ý";
		singleCharTable[53]="Õ";
		singleCharTable[54]="Ö";
		singleCharTable[55]="×";
		singleCharTable[56]="Ø";
		singleCharTable[57]="Ù";
		singleCharTable[58]="?";
		singleCharTable[59]="?";
		singleCharTable[60]="";
		singleCharTable[61]="";
		singleCharTable[62]="Þ";
		singleCharTable[63]="ß";
		singleCharTable[64]="à";
		singleCharTable[65]="á";
		singleCharTable[66]="â";
		singleCharTable[67]="ã";
		singleCharTable[68]="ã";
		singleCharTable[69]="ç";
		singleCharTable[70]="æ";
		singleCharTable[71]="ç";
		singleCharTable[72]="ææ";
		singleCharTable[73]="ç";
		singleCharTable[74]="æ";
		singleCharTable[75]="ç";
		singleCharTable[76]="ì";
		singleCharTable[77]="í";
		singleCharTable[78]="?";
		singleCharTable[79]="?";
		singleCharTable[80]="©ìö";
		singleCharTable[81]="?";
		singleCharTable[82]="?";
		singleCharTable[83]="?";
		singleCharTable[84]="?";
		singleCharTable[85]="?";
		singleCharTable[86]="?";
		singleCharTable[87]="ì";
		singleCharTable[88]="µ";
		singleCharTable[89]="¶";
		singleCharTable[90]="·";
		singleCharTable[91]="¼";
		singleCharTable[92]="Á";
		singleCharTable[93]="Â";
		singleCharTable[94]="Ë";
		singleCharTable[95]="Ï";
		singleCharTable[96]="`";
		singleCharTable[97]="`";
		singleCharTable[98]="ã";
		singleCharTable[99]="ã";
		singleCharTable[100]="D";
		singleCharTable[101]="D";
		singleCharTable[102]="0";
		singleCharTable[103]="1";
		singleCharTable[104]="2";
		singleCharTable[105]="3";
		singleCharTable[106]="4";
		singleCharTable[107]="5";
		singleCharTable[108]="6";
		singleCharTable[109]="7";
		singleCharTable[110]="8";
		singleCharTable[111]="9";
		asciiEquivalents[0]="A";
		asciiEquivalents[1]="f";
		asciiEquivalents[2]="P";
		asciiEquivalents[3]="u";
		asciiEquivalents[4]="o";
		asciiEquivalents[5]="C";
		asciiEquivalents[6]="ºî";
		asciiEquivalents[7]="E";
		asciiEquivalents[8]="G";
		asciiEquivalents[9]="H";
		asciiEquivalents[10]="I";
		asciiEquivalents[11]="m";
		asciiEquivalents[12]="p";
		asciiEquivalents[13]="J";
		asciiEquivalents[14]="j";
		asciiEquivalents[15]="q";
		asciiEquivalents[16]="r";
		asciiEquivalents[17]="y";
		asciiEquivalents[18]="g";
		asciiEquivalents[19]="i";
		asciiEquivalents[20]="O";
		asciiEquivalents[21]="z";
		asciiEquivalents[22]="s";
		asciiEquivalents[23]="t";
		asciiEquivalents[24]="M";
		asciiEquivalents[25]="N";
		asciiEquivalents[26]="Ïî";
		asciiEquivalents[27]="c";
		asciiEquivalents[28]="Û";
		asciiEquivalents[29]="U";
		asciiEquivalents[30]="x";
		asciiEquivalents[31]="¬";
		asciiEquivalents[32]="a";
		asciiEquivalents[33]="W";
		asciiEquivalents[34]="Z";
		asciiEquivalents[35]="V";
		asciiEquivalents[36]="X";
		asciiEquivalents[37]="$";
		asciiEquivalents[38]="B";
		asciiEquivalents[39]="Y";
		asciiEquivalents[40]="b";
		asciiEquivalents[41]="K";
		asciiEquivalents[42]="F";
		asciiEquivalents[43]="w";
		asciiEquivalents[44]="L";
		asciiEquivalents[45]="¿ï";
		asciiEquivalents[46]="Ìî";
		asciiEquivalents[47]="Àï";
		asciiEquivalents[48]="Æï";
		asciiEquivalents[49]="Íï";
		asciiEquivalents[50]="Îï";
		asciiEquivalents[51]="øï";
		asciiEquivalents[52]="ú";
		asciiEquivalents[53]="a";
		asciiEquivalents[54]="W";
		asciiEquivalents[55]="Z";
		asciiEquivalents[56]="V";

		asciiEquivalents[57]="X";
		asciiEquivalents[58]="Y";
		asciiEquivalents[59]="Øì";

		//Entering rows for the conjuncts
		malayalamConjuncts[0]="ക്ക";
		malayalamConjuncts[1]="ക്ഷ";
		malayalamConjuncts[2]="ഗ്ഗ";
		malayalamConjuncts[3]="ഗ്മ";
		malayalamConjuncts[4]="ഗ്ന";
		malayalamConjuncts[5]="ങ്ക";
		malayalamConjuncts[6]="ച്ച";
		malayalamConjuncts[7]="ഞ്ഞ";
		malayalamConjuncts[8]="ട്ട";
		malayalamConjuncts[9]="ണ്ണ";
		malayalamConjuncts[10]="ണ്ത";
		malayalamConjuncts[11]="ണ്ഡ";
		malayalamConjuncts[12]="ണ്മ";
		malayalamConjuncts[13]="ത്ത";
		malayalamConjuncts[14]="ത്ഥ";
		malayalamConjuncts[15]="ത്ഭ";
		malayalamConjuncts[16]="ത്സ";

		malayalamConjuncts[17]="ത്ന";
		malayalamConjuncts[18]="ദ്ദ";
		malayalamConjuncts[19]="ദ്ധ";
		malayalamConjuncts[20]="മ്പ";
		malayalamConjuncts[21]="ന്മ";
		malayalamConjuncts[22]="ന്ഥ";
		malayalamConjuncts[23]="ന്ധ";
		malayalamConjuncts[24]="പ്പ";
		malayalamConjuncts[25]="മ്മ";
		malayalamConjuncts[26]="യ്യ";
		malayalamConjuncts[27]="\u0d4d\u0d2f";
		malayalamConjuncts[28]="ശ്ശ";
		malayalamConjuncts[29]="ള്ള";
		malayalamConjuncts[30]="റ്റ";
		malayalamConjuncts[31]="ഫ്ന";
		malayalamConjuncts[32]="\u0d28\u0d4d\u200d\u0d4d\u0d31";
		malayalamConjuncts[33]="\u0d32\u0d4d\u200d";
		malayalamConjuncts[34]="\u0d33\u0d4d\u200d";
		malayalamConjuncts[35]="\u0d30\u0d4d\u200d";
		malayalamConjuncts[36]="\u0d28\u0d4d\u200d";
		malayalamConjuncts[37]="വ്വ";
		malayalamConjuncts[38]="ങ്ങ";
		malayalamConjuncts[39]="\u0d23\u0d4d\u200d";
		malayalamConjuncts[40]="\u0d4d\u0d35";
		malayalamConjuncts[41]="ന്ന";
		malayalamConjuncts[42]="ന്ച";
		malayalamConjuncts[43]="ന്ദ";
		malayalamConjuncts[44]="ന്ത";
		malayalamConjuncts[45]="ട്ല";
		malayalamConjuncts[46]="ബ്ബ";
		malayalamConjuncts[47]="ഠ്ല";
		malayalamConjuncts[48]="ദ്ല";
		malayalamConjuncts[49]="ഭ്ല";
		malayalamConjuncts[50]="മ്ല";
		malayalamConjuncts[51]="ര്ല";
		malayalamConjuncts[52]="സ്സ";
		// Entries 53 to 58 repeat the sequences of entries 32 to 36 and 39, with U+0D3C where
		// those have U+200D. asciiEquivalents gives each pair the same result (for example, 32 and
		// 53 both give "a"), so either encoding converts alike.
		malayalamConjuncts[53]="\u0d28\u0d4d\u0d3c\u0d4d\u0d31";
		malayalamConjuncts[54]="\u0d32\u0d4d\u0d3c";//Seperate ones follow
		malayalamConjuncts[55]="\u0d33\u0d4d\u0d3c";
		malayalamConjuncts[56]="\u0d30\u0d4d\u0d3c";
		malayalamConjuncts[57]="\u0d28\u0d4d\u0d3c";
		malayalamConjuncts[58]="\u0d23\u0d4d\u0d3c";
		malayalamConjuncts[59]="\u0d38\u0d57";

	}
	/**
	 * transliterateChar transliterates an individual char using singleCharTable
	 * @param ch Char to transliterate
	 */
	public final String transliterateChar(char ch){
		int index;
		// U+200D and U+200C (zero width joiner and non-joiner) are handled first, so they produce
		// nothing rather than a table or fallback result.
		if(ch=='\u200d'||ch=='\u200c')return "";
		// A char below the base gives a negative index, and one 112 or more above it falls past
		// the table; both return a single space. Example: the char unicodeBase+5 returns
		// singleCharTable[5].
		if((index=ch-UnicodeToIndic.unicodeBase)<112&&index>=0)
			return singleCharTable[index];
		else
			return " ";

	}
	/**
	 * True for U+0D15 through U+0D39 and U+0D5C through U+0D5F, both ends inclusive.
	 */
	public static boolean isConsonant(char ch){
		if((ch>='\u0d15'&&ch<='\u0d39')||(ch>='\u0d5c'&&ch<='\u0d5f'))
			return true;
		return false;
	}
	/**
	 * True for U+0D01 through U+0D14 inclusive; transliterate uses it only to clear getSpaceCount.
	 */
	public static boolean isVowel(char ch){
		if(ch>='\u0d01'&&ch<='\u0d14')
			return true;
		return false;
	}
	/**
	 * lookupConjuct
	 * checks the conjuct against a predefined conjuct table(in malayalamConjuncts)
	 * If present, returns the ASCII equivalent of the matching conjunct, else returns "?"
	 */
	public final String lookupConjunct(String searchStr){
		// Linear scan over all 60 entries with exact String equality, where the first match wins.
		// No asciiEquivalents entry is "?", so callers can treat "?" as a miss. A null searchStr
		// throws NullPointerException.
		for(int Count=0;Count<59+1;Count++)
			if(searchStr.equals(malayalamConjuncts[Count]))
				return asciiEquivalents[Count];
		return "?";
	}
	public final String transliterate(String Input,UnicodeToIndic.GlobalVariable g){
		int i=0;
		int m=0;
		// Each call starts a fresh output buffer, but piece, pieceLength and getSpaceCount keep
		// whatever values g already holds until the first piece is written.
		g.output=new StringBuffer();
		int l=Input.length();
		boolean ConjCharQ=false;

		while(i<l){

			//The case of English characters
			if((int)Input.charAt(i)>='!'&&(int)Input.charAt(i)<='~'){
				g.output.append((char)(-(Input.charAt(i)-32)));
				i++;
				continue;
			}
			// Tries a substring of 5 chars, the longest conjunct in the table, then 4, 3 and 2, so
			// the longest conjunct wins. Single chars never reach lookupConjunct here. A window
			// that runs past the end of the input is skipped.
			for(m=5;m>1;m--){//Hardcoded max length
				if(i+m>l)
					continue;
				if(lookupConjunct(Input.substring(i,i+m)).equals("?"))
					continue;
				else{
					g.piece=lookupConjunct(Input.substring(i,i+m));
					g.output.append(g.piece);
					i=i+m;
					g.pieceLength=g.piece.length();
					g.getSpaceCount=false;
					// ConjCharQ carries the match out of the inner for loop, so the outer loop
					// restarts at the new i instead of falling into single-char handling.
					ConjCharQ=true;
					break;
				}
			}
			if(ConjCharQ){
				ConjCharQ=false;
				continue;
			}

			g.current=Input.charAt(i);
			//Halant followed by ra: insert 'd' before the previous piece
			if(g.current==UnicodeToIndic.halant&&i+1<l&&Input.charAt(i+1)=='\u0d30'&&g.output.length()-g.pieceLength>=0){
				g.output.insert(g.output.length()-g.pieceLength,'d');
				i+=2;
				continue;
			}

			boolean isConsonant=isConsonant(g.current);
			// A consonant or vowel ends the span in which a vowel sign may reach back one extra
			// char, so the flag is cleared before the checks below.
			if(g.getSpaceCount&&(isConsonant||isVowel(g.current))){
				g.getSpaceCount=false;
			}
			//Search for the conjuncts and process them appropriately
			//In case of a predicate--ka ta ra etc
			if(isConsonant&&i+1<l&&Input.charAt(i+1)==UnicodeToIndic.halant&&i+2<l)
			{
				// Consonant, halant, U+0D30 becomes 'd' plus the consonant's glyph, consuming
				// three input chars. A U+0D30 base is excluded and falls through to the later
				// checks. A following vowel sign is then inserted before the 'd' as well.
				if(Input.charAt(i+2)=='\u0d30'&&g.current!='\u0d30'){

					g.getSpaceCount=true;
					appendPrefixedVowel(g);
					i=i+3;
					continue;
				}
				else if(Input.charAt(i+2)=='\u0d35'||Input.charAt(i+2)=='\u0d2f'||Input.charAt(i+2)=='\u0d32'){

					//If the char is va or ya or la
					g.getSpaceCount=true;
					// i is advanced before the call, so Input.charAt(i-1) is the third char of the
					// group, which selects the trailing mark.
					i=i+3;
					appendConjunctMark(Input.charAt(i-1),g);
					continue;
				}
			}

			// pieceLength is set here because appendVowelSign returns early without setting it
			// when output was empty.
			if(isVowelSignE(g.current)){
				appendVowelSign(g);
				i++;
				g.pieceLength=g.piece.length();
				continue;
			}
			if(isTwoPartVowelSign(g.current)){
				appendVowelSign(g);

				// Two-part signs get the inserted front glyph plus this second glyph appended
				// after the consonant's run.
				g.output.append('Þ');
				i++;
				g.pieceLength=g.piece.length();
				continue;
			}

			g.piece=transliterateChar(g.current);
			g.output.append(g.piece);

			// A consonant followed by U+0D3C is merged with that mark's table glyph into one
			// piece, so a later vowel sign is inserted before both.
			if(isConsonant&&i+1<l&&Input.charAt(i+1)=='\u0d3c'){
				String tmp=transliterateChar('\u0d3c');
				g.output.append(tmp);
				g.piece=new StringBuffer().append(g.piece).append(tmp).toString();
				g.pieceLength=g.piece.length();
				i+=2;
				continue;
			}
			g.getSpaceCount=false;
			g.pieceLength=g.piece.length();
			i++;
		}

		// finishTransliteration receives g before the result is taken from g.output.
		UnicodeToIndic.finishTransliteration(g);
		return g.output.toString();
	}
	/**
	 * Appends 'd' and then the consonant's glyph. pieceLength covers only the glyph, which lets
	 * appendVowelSign find the 'd' just before it.
	 */
	public final void appendPrefixedVowel(UnicodeToIndic.GlobalVariable g){
		g.piece=transliterateChar(g.current);
		g.output.append('d');
		g.output.append(g.piece);
		g.pieceLength=g.piece.length();
	}
	public final void appendVowelSign(UnicodeToIndic.GlobalVariable g){
		// Captured before anything is written; transliterateChar does not touch output, so this is
		// the length at entry.
		int prevOutputLen=g.output.length();
		g.piece=transliterateChar(g.current);
		// With nothing written there is no previous piece to go before, so the sign is appended
		// and pieceLength is left for the caller.
		if(g.output.length()==0){
			g.output.append(g.piece);
			return;
		}
		// Example: output "XdP" with pieceLength 1 gives prevOutputLen 3. The char at 3-1-1=1 is
		// 'd', so pieceLength becomes 2 and the sign is inserted at index 1, giving X, sign, dP.
		if(prevOutputLen-g.pieceLength>0&&g.output.charAt(prevOutputLen-g.pieceLength-1)=='d'){
			g.getSpaceCount=false;
			g.pieceLength++;
		}
		char last=g.output.charAt(g.output.length()-1);
		// 'ï', 'c' and 'b' end conjunct runs from asciiEquivalents or appendConjunctMark, so one
		// more char of reach moves the sign further left. Only one increment happens here even
		// when both conditions hold.
		if(g.getSpaceCount||last=='ï'||last=='c'||last=='b'){
			g.pieceLength++;
			g.getSpaceCount=false;
		}
		//The vowel sign is placed before the previous piece
		if((prevOutputLen-g.pieceLength)>=0)
			g.output.insert(prevOutputLen-g.pieceLength,g.piece);
		// pieceLength now covers only the sign glyph itself.
		g.pieceLength=g.piece.length();
		return;
	}

	/**
	 * Matches U+0D46, U+0D47 and U+0D48.
	 */
	public static boolean isVowelSignE(char current){
		if(current=='\u0d47'||current=='\u0d46'||current=='\u0d48')
			return true;
		return false;
	}
	/**
	 * Matches U+0D4A and U+0D4B; transliterate also appends a trailing glyph for both.
	 */
	public static boolean isTwoPartVowelSign(char current){
		if(current=='\u0d4b'||current=='\u0d4a')
			return true;
		return false;
	}
	public final void appendConjunctMark(char conjunctChar,UnicodeToIndic.GlobalVariable g){
		// U+0D35 maps to 'b' and U+0D32 to char code 247. Any other char, which from transliterate
		// is U+0D2F, maps to 'c'.
		char final_glyph;
		if(conjunctChar=='\u0d35')
			final_glyph='b';
		else if(conjunctChar=='\u0d32')
			final_glyph=247;
		else
			final_glyph='c';

		// The consonant glyph comes first and the mark after it. pieceLength counts only the
		// consonant glyph, and appendVowelSign adds one more for the trailing mark.
		g.piece=transliterateChar(g.current);
		g.output.append(g.piece);
		g.output.append(final_glyph);
		g.pieceLength=g.piece.length();
		return;

	}
	/**
	 * Returns the constant 20, independent of the tables and of the 5-char window in
	 * transliterate.
	 */
	public final int getMaxLength(){

		return 20;
	}
}
