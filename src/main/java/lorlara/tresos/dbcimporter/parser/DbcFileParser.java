/*
 * Turns a DBC input stream into a CanNet object graph using the lexer and parser. Any failure is
 * reported as one ParseException that carries the lexer's position.
 */
package lorlara.tresos.dbcimporter.parser;

import lorlara.tresos.dbcimporter.parser.dbcClasses.CanNet;

import java.io.InputStream;
import java.text.ParseException;

import java_cup.runtime.Symbol;

public class DbcFileParser
{
	public static CanNet parse(InputStream dbcStream) throws ParseException
	{
		DbcLexer lexer = new DbcLexer(dbcStream);

		try
		{
			parser p = new parser(lexer);
			Symbol parseTree = p.parse();
			CanNet net = (CanNet) parseTree.value;
			// Every net gets this same fixed file name, whatever the source of the stream.
			net.setFileName("dummy");
			
			return net;
		}
		catch (Exception e)
		{
			// The position and text come from the lexer as it stood when parsing stopped, and the
			// error offset is always 0.
			throw new ParseException("Syntax error at line " + lexer.getLine() + ", column " + lexer.getColumn()
					+ ". Last text read: " + lexer.lastText(), 0);
		}
	}
}
