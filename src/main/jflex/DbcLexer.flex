package lorlara.tresos.dbcimporter.parser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import java_cup.runtime.Symbol;

/**
 * Lexer for DBC (CAN database) files. The token numbers come from sym.
 */
%%

%public
%class DbcLexer
%cup
%line
%column

/* After SG_ the signal name follows (SGNAME), then an optional multiplexor or multiplexed mark
   (SGMUX). Both states are left again by the first token that is no such name or mark. */
%state SGNAME SGMUX

%{
	/**
	 * Text of the last token handed to the parser.
	 */
	private String lastText = "";

	/**
	 * DBC files are 8-bit text, so the stream is read as ISO-8859-1.
	 * @param in the DBC file's content
	 */
	public DbcLexer(InputStream in) {
		this(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
	}

	/**
	 * @return line of the last token read, counted from 1
	 */
	public int getLine() {
		return yyline + 1;
	}

	/**
	 * @return column of the last token read, counted from 1
	 */
	public int getColumn() {
		return yycolumn + 1;
	}

	/**
	 * @return text of the last token read
	 */
	public String lastText() {
		return lastText;
	}

	/**
	 * Builds the symbol for the token just matched; every token except SG_ and a signal name
	 * returns to the initial state.
	 */
	private Symbol token(int id, Object value) {
		lastText = yytext();
		yybegin(YYINITIAL);
		return new Symbol(id, yyline + 1, yycolumn + 1, value);
	}

	private Symbol token(int id) {
		return token(id, null);
	}

	/**
	 * Removes the quotes and resolves the escaped quotes and backslashes.
	 */
	private String unquote(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 1; i < s.length() - 1; i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length() - 1 && (s.charAt(i + 1) == '"' || s.charAt(i + 1) == '\\')) {
				c = s.charAt(++i);
			}
			b.append(c);
		}
		return b.toString();
	}
%}

Identifier   = [A-Za-z_][A-Za-z0-9_]*
Exponent     = [eE][+-]?[0-9]+
Number       = ([0-9]+ ("." [0-9]*)? | "." [0-9]+) {Exponent}?
QuotedString = \" ([^\"\\] | \\ [^])* \"
WhiteSpace   = [ \t\f\r\n]+

%%

/* keywords of the kept sections */
"VERSION"            { return token(sym.VERSIONTAG); }
"NS_"                { return token(sym.NSTAG); }
"BS_"                { return token(sym.BSTAG); }
"BU_"                { return token(sym.BUTAG); }
"BO_"                { return token(sym.BOTAG); }
"SG_"                { Symbol s = token(sym.SGTAG); yybegin(SGNAME); return s; }
"CM_"                { return token(sym.CMTAG); }
"BA_DEF_"            { return token(sym.BADEFTAG); }
"BA_DEF_DEF_"        { return token(sym.BADEFDEFTAG); }
"BA_"                { return token(sym.BATAG); }
"VAL_"               { return token(sym.VALTAG); }
"EV_"                { return token(sym.EVTAG); }
"SIG_GROUP_"         { return token(sym.SIGGROUPTAG); }
"SIG_VALTYPE_"       { return token(sym.SIGVALTYPETAG); }
"BO_TX_BU_"          { return token(sym.BOTXBUTAG); }
"INT"                { return token(sym.INTTAG); }
"HEX"                { return token(sym.HEXTAG); }
"FLOAT"              { return token(sym.FLOATTAG); }
"STRING"             { return token(sym.STRINGTAG); }
"ENUM"               { return token(sym.ENUMTAG); }

/* keywords of the sections that are read and skipped */
"VAL_TABLE_" | "BA_DEF_REL_" | "BA_REL_" | "BA_DEF_DEF_REL_" | "BU_SG_REL_" | "BU_EV_REL_"
| "BU_BO_REL_" | "SG_MUL_VAL_" | "SGTYPE_" | "SGTYPE_VAL_" | "SIG_TYPE_REF_" | "SIGTYPE_VALTYPE_"
| "ENVVAR_DATA_" | "EV_DATA_" | "CAT_DEF_" | "CAT_" | "FILTER" | "NS_DESC_" | "BA_DEF_SGTYPE_"
| "BA_SGTYPE_" | "BA_DEF_DEF_SGTYPE_" | "BA_DEF_EV_REL_" | "BA_EV_REL_" | "BA_DEF_BU_REL_"
| "BA_BU_REL_" | "BA_DEF_SG_REL_" | "BA_SG_REL_"
                     { return token(sym.UNMAPPEDTAG); }

/* signal name after SG_, then multiplexor M or multiplexed m<n>; "m<n>M" (extended
   multiplexing) is taken as multiplexed m<n> */
<SGNAME> {Identifier}    { Symbol s = token(sym.IDENTIFIER, yytext()); yybegin(SGMUX); return s; }
<SGMUX> "M"              { return token(sym.UCM); }
<SGMUX> "m" [0-9]+ "M"?  { String t = yytext().replace("M", ""); return token(sym.LCM, Integer.valueOf(t.substring(1))); }

{Identifier}         { return token(sym.IDENTIFIER, yytext()); }
{Number}             { return token(sym.NUMBER, yytext()); }
{QuotedString}       { return token(sym.QUOTEDSTRING, unquote(yytext())); }

"@"                  { return token(sym.AT); }
"|"                  { return token(sym.CUT); }
":"                  { return token(sym.COLON); }
";"                  { return token(sym.SEMICOLON); }
","                  { return token(sym.KOMMA); }
"("                  { return token(sym.LBRACE); }
")"                  { return token(sym.RBRACE); }
"["                  { return token(sym.LSQBRACE); }
"]"                  { return token(sym.RSQBRACE); }
/* '-' is always MINUS: the grammar joins it with the number that follows, so "@1-" (sign) and
   "(-40" or "[-40|215]" (negative value) lex alike */
"-"                  { return token(sym.MINUS); }
"+"                  { return token(sym.PLUS); }

{WhiteSpace}         { }
"//" [^\r\n]*        { }

/* any other character: a token no rule of the grammar accepts, so parsing stops there */
[^]                  { return token(sym.error); }
