package com.ibm.hsc.common.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.BreakIterator;
import java.util.Locale;

/**
 * Wraps the trimmed text into lines no wider than maxWidth, breaking only where a locale line
 * BreakIterator allows. The offsets are shared iteration state, so every size calculation and
 * paint call rewinds them with reset() first.
 */
public class TextWrapper
{
    /**
     * One shared 0x0 instance; the size getters hand out copies, so callers cannot alter it.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(0,0);

    int offset;
    int endOffset;
    int lineOffset;
    int lineLength;
    int lineWidth;
    char[] text;
    FontMetrics fm;
    int maxWidth;
    BreakIterator brkIter;

    Dimension m_preferredSize = DEFAULT_SIZE;
    Dimension m_minimumSize = DEFAULT_SIZE;

    int m_textLines = 0;

    /**
     * Statistics are only computed when fm is non-null; with a null fm the sizes stay 0x0 and the
     * line count stays 0.
     */
    public TextWrapper(String text, int maxWidth, FontMetrics fm, Locale loc)
    {
        this.maxWidth = maxWidth;
        this.fm = fm;
        this.brkIter = BreakIterator.getLineInstance(loc);
        setText(text);
    }
    
    /**
     * A null text becomes an empty string, which yields zero lines and a 0x0 size.
     */
    public void setText(String text)
    {
        if (text == null)
        {
            text = "";
        }
        else
        {
            text = text.trim(); // perform this first so preferredSize
                                // calculations are correct.
        }

        this.text = text.toCharArray();
        this.brkIter.setText(text);
        this.offset = 0;
        this.endOffset = text.length();

        calculateStatistics();
    }

    // advanceLine is _much_ more efficient than nextLine when you
    // don't need the actual line data.
    public String nextLine()
    {
        advanceLine();

        return new String(text, lineOffset, lineLength);
    }

    /**
     * Consumes break boundaries while the candidate line, measured without its trailing
     * whitespace, still fits maxWidth. A first word wider than maxWidth stays on the line by
     * itself, so every call makes progress. On return, lineOffset, lineLength and lineWidth
     * describe the line just consumed.
     */
    public void advanceLine()
    {  
        lineWidth = 0;  // this is here so minimum width calculation works correctly.
        lineOffset = offset;

        int prev = lineOffset;
        int prevTrim = 0;
        int charsTrimmed = 0;

        while((offset = brkIter.next()) != -1)
        {
            int hardReturnOffset = -1;

            charsTrimmed = 0;

            
            // check for tabs and strip them.  (also do this for newlines in case the end of the
            // line falls at exactly the maximum allowed width.
            int testOffset = offset - 1;

            // Line boundaries fall after trailing whitespace, so walk back over it. For example,
            // "ab  cd" has a boundary at 4, which gives charsTrimmed 2, so only "ab" is measured.
            char cTest = text[testOffset];

            while (testOffset >= lineOffset && Character.isWhitespace(cTest))
            {
                if (cTest == '\n' || cTest == '\r')
                {
                    hardReturnOffset = testOffset;
                }

                charsTrimmed++;
                testOffset--;

                if (testOffset >= lineOffset)
                {
                    cTest = text[testOffset];
                }
            }

            // This measures the whole candidate line from lineOffset, not just the newest word.
            int width = fm.charsWidth(text, lineOffset, (offset - lineOffset) - charsTrimmed);

            if (width <= maxWidth)
            {
                // save a copy of this so we don't have to recalculate later.
                prev = offset;
                prevTrim = charsTrimmed;
                lineWidth = width;

                // A newline that fits ends the line. The boundary after the newline starts
                // the next line, and the newline itself is trimmed from lineLength.
                if (hardReturnOffset != -1)
                {
                    // if we reach a newline, then stop.
                    break;
                }

                charsTrimmed = 0;
            }
            else
            {
                // if prev hasn't moved past lineOffset, the first word is too wide
                // and is kept on this line anyway.
                if (lineOffset < prev)
                {
                    // Roll back to the last boundary that fit. Calling previous() keeps brkIter
                    // aligned with offset, so the next call starts at the word that did not fit.
                    offset = prev;
                    charsTrimmed = prevTrim;

                    // step brkIter back, so if we cycle again it will start with the next
                    // word and not skip the current word.
                    brkIter.previous();
                }

                break;
            }
        }

        if (offset == -1)
        {
            // no more boundaries, so the line runs to the end of the text.
            offset = brkIter.last();
        }

        // Example: for "hi you" where "you" does not fit, prev is 3 and prevTrim is 1, so
        // lineLength is 3 - 0 - 1 = 2 ("hi").
        lineLength = offset - lineOffset - charsTrimmed;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(m_preferredSize);
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(m_minimumSize);
    }

    public int textLines()
    {
        return m_textLines;
    }

    public void paint(Graphics g)
    {
        // by default paint left justifies the text.
        paintLeftJustified(g, 0, 0);

        return;
    }

    /**
     * Synchronized because painting moves the shared iteration state. The caller's y is the top of
     * the first line, and adding the ascent turns it into the baseline.
     */
    public synchronized void paintLeftJustified(Graphics g, final int x, int y)
    {
        reset();

        y += fm.getAscent();
        final int lineHeight = fm.getHeight();

        while (hasMoreLines())
        {
            advanceLine();

            g.drawChars(text, lineOffset, lineLength, x, y);

            y += lineHeight;
        }

        return;
    }

    public boolean hasMoreLines()
    {
        // Stays true until offset reaches the trimmed text length.
        return offset < endOffset;
    }

    public synchronized void paintRightJustified(Graphics g, final int x, int y, int width)
    {
        reset();

        y += fm.getAscent();
        final int lineHeight = fm.getHeight();

        while (hasMoreLines())
        {
            advanceLine();

            // Lines are aligned on x + width; a line wider than width starts left of x.
            final int xOffset = (x + width) - fm.charsWidth(text, lineOffset, lineLength);

            g.drawChars(text, lineOffset, lineLength, xOffset, y);

            y += lineHeight;
        }

        return;
    }

    public synchronized void paintCentered(Graphics g, final int x, int y, int width)
    {
        reset();

        y += fm.getAscent();
        final int lineHeight = fm.getHeight();

        while (hasMoreLines())
        {
            advanceLine();

            // Integer division, so an odd leftover pixel ends up on the right.
            final int xOffset = x + (width - fm.charsWidth(text, lineOffset, lineLength)) / 2;

            g.drawChars(text, lineOffset, lineLength, xOffset, y);

            y += lineHeight;
        }
        
        return;
    }

    public synchronized void reset()
    {
        offset = brkIter.first();
        lineOffset = 0;
        lineLength = 0;
        lineWidth = 0;
    }

    /**
     * Widest span between consecutive break boundaries, with that span's trailing whitespace
     * included. This leaves the iterator at the end, so later callers must reset().
     */
    public synchronized int getMinimumWidth()
    {
        int width = 0;

        reset();
        int prev = offset;

        while ((offset = brkIter.next()) != -1)
        {
            width = Math.max(fm.charsWidth(text, prev, offset - prev), width);

            // save a copy to avoid recalculation.
            prev = offset;
        }

        // the line hasn't been set yet and the entire string is a single line.
        if (width == 0)
        {
            width = fm.charsWidth(text, 0, text.length);
        }

        return width;
    }

    public synchronized void adjustWidth()
    {
        // Only ever widens maxWidth, never narrows it, and then recomputes lines and sizes.
        maxWidth = Math.max(maxWidth, getMinimumWidth());

        calculateStatistics();

        return;
    }

    public synchronized void setFontMetrics(FontMetrics fm)
    {
        this.fm = fm;

        reset();
        calculateStatistics();
    }

    /**
     * The line count must be computed before the preferred size, because the preferred size reads
     * textLines().
     */
    private void calculateStatistics()
    {
        if (fm != null && text != null)
        {
            calculateTextLines();
            calculatePreferredSize();
            calculateMinimumSize();
        }

        return;
    }

    private void calculateTextLines()
    {
        reset();

        int lines = 0;
        
        while(hasMoreLines())
        {
            lines++;
            advanceLine();
        }

        // save the total number of lines.
        m_textLines = lines;
    }

    private void calculatePreferredSize()
    {
        Dimension prefSize;

        if (fm != null)
        {
            prefSize = new Dimension(maxWidth, textLines() * fm.getHeight());
        }
        else
        {
            prefSize = DEFAULT_SIZE;
        }

        m_preferredSize = prefSize;

        return;
    }

    private void calculateMinimumSize()
    {
        Dimension minSize;

        if (fm != null)
        {
            reset();
            int lines = 0;
            int width = 0;

            while (hasMoreLines())
            {
                lines++;
                advanceLine();
                // lineWidth is the fitted width of each produced line, so this width can be
                // smaller than maxWidth.
                width = Math.max(width, lineWidth);
            }

            minSize = new Dimension(width, lines * fm.getHeight());
        }
        else
        {
            minSize = DEFAULT_SIZE;
        }

        m_minimumSize = minSize;

        return;
    }
}
