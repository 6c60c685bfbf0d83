/*
 * Holds a message list and a font. drawMessages draws nothing: with a non-empty list it prints a
 * warning and returns.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.DynamicArray;

import javax.microedition.lcdui.Graphics;

public final class MessageQueue
{
	public DynamicArray messages;

	public Font font;

	public MessageQueue()

	{
		this.messages = new DynamicArray();
		
	}

	public final void drawMessages(final Graphics graphics)
	{ 
		if (0 < this.messages.size())
		{
			System.out.println("Warning!!! MessageFont is not set in MessageQueue.java");
			return;
		}
	}
}
