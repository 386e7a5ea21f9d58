/*
 * Holds the numeric IDs of the grammar's terminal tokens, shared by the lexer and the parser. Both
 * must use these same constants, or tokens would be matched to the wrong grammar rules.
 */
package lorlara.tresos.dbcimporter.parser;

/**
 * It defines forty terminals, numbered 0 to 39 with no gaps or duplicates, so each value names
 * exactly one token.
 */
public class sym {
  /* terminals */
  public static final int PLUS = 35;
  public static final int UCM = 39;
  public static final int BSTAG = 7;
  public static final int CMTAG = 9;
  public static final int STRINGTAG = 23;
  public static final int WSTAG = 26;
  public static final int BATAG = 4;
  public static final int SIGVALTYPETAG = 22;
  public static final int NUMBER = 18;
  public static final int IDENTIFIER = 13;
  public static final int NSTAG = 17;
  public static final int FLOATTAG = 12;
  public static final int COLON = 30;
  public static final int AT = 28;
  public static final int BADEFTAG = 2;
  public static final int VERSIONTAG = 25;
  public static final int ENUMTAG = 10;
  public static final int LSQBRACE = 33;
  public static final int QUOTEDSTRING = 19;
  public static final int LCM = 32;
  public static final int SEMICOLON = 38;
  public static final int HEXTAG = 15;
  public static final int CUT = 29;
  public static final int BOTXBUTAG = 6;
  public static final int BADEFDEFTAG = 3;
  public static final int MINUS = 34;
  public static final int BOTAG = 5;
  public static final int KOMMA = 16;
  public static final int SIGGROUPTAG = 21;
  public static final int UNMAPPEDTAG = 24;
  public static final int RBRACE = 36;
  public static final int LBRACE = 31;
  /**
   * Together with EOF, this takes one of the two lowest IDs, 1, which the runtime keeps for error
   * recovery and end of input.
   */
  public static final int error = 1;
  public static final int RSQBRACE = 37;
  public static final int INTTAG = 14;
  /**
   * Sent by the lexer when the stream is used up, so that the parser can finish.
   */
  public static final int EOF = 0;
  public static final int BUTAG = 8;
  public static final int EVTAG = 11;
  public static final int VALTAG = 27;
  public static final int SGTAG = 20;
}
