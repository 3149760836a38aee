package com.ibm.hsc.common.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Locale;

public class MultiLineTextLabel extends LightWeightCanvas {
	
	protected String text = null;
	protected int alignment = LEFT;
	protected int maxWidth;
	protected Locale locale;
	protected Insets insets;
	protected TextWrapper wrapper;
	
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	

	public MultiLineTextLabel(int maxWidth, Locale locale) {
		this.maxWidth = maxWidth;
		this.locale = locale;
		insets = new Insets(5, 5, 5, 5);
		wrapper = new TextWrapper(text, maxWidth, null, locale);
	}


	public void paint(Graphics g) {

		Font font = getFont();
		g.setFont(font);
		g.setColor(getForeground());
		FontMetrics fm = getFontMetrics(font);
		Dimension size = getSize();
		int height = fm.getHeight();
		int width = size.width - insets.left - insets.right;
		int yOffset = insets.top;
		int xOffset = insets.left;
		wrapper.setFontMetrics(fm);
		if (alignment == LEFT) {
			wrapper.paintLeftJustified(g, xOffset, yOffset);
		} else if (alignment == RIGHT) {
			wrapper.paintRightJustified(g, xOffset, yOffset, width);
		} else {
			wrapper.paintCentered(g, xOffset, yOffset, width);
		}
	}


	public int getAlignment() {
		return alignment ; 
	}


	public synchronized void setAlignment(int alignment) {
		switch (alignment) {
			case LEFT:
			case CENTER:
			case RIGHT:
				this.alignment = alignment;
				repaint();
				break;
			default:
				throw new IllegalArgumentException("improper alignment: "
										+ alignment);
		}
	}


	public String getText() {
		return text;
	}


	public synchronized void setText(String text) {
		if (text != this.text && (this.text == null || !this.text.equals(text))) {
			this.text = text;
			wrapper.setText(text);

			invalidate(); 
		}
	}


	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		wrapper.setFontMetrics(fm); 
                Dimension size = wrapper.getPreferredSize();
                size.width += (insets.left + insets.right);
                size.height += (insets.top + insets.bottom);
                return size;
	}

	// adjust the width to be at least as large as the widest word
	public void adjustWidth() {
		FontMetrics fm = getFontMetrics(getFont());
		wrapper.setFontMetrics(fm); 
                maxWidth = Math.max(maxWidth, wrapper.getMinimumWidth()); 
		wrapper = new TextWrapper(text, maxWidth, null, locale);
	}

	public void setWidth(int width) {
		maxWidth = width;
		wrapper = new TextWrapper(text, maxWidth, null, locale);
	}

	public int getWidth() {
		return maxWidth;
	}

	public Insets getInsets() {
		return insets;
	}

	public void setInsets(Insets insets) {
		this.insets = insets;
	}
}
