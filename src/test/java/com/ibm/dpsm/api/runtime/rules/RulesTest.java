package com.ibm.dpsm.api.runtime.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;

import org.junit.Test;

public class RulesTest
{
    @Test
    public void tokenRulesMatchSharedTokens()
    {
        AnyTokenMatchRule any = new AnyTokenMatchRule("r", "KEY_ABC_DEF_GHI");
        assertNull(any.check("ABC_ZZZ_MMM_TTT"));
        assertEquals("DEF_ABC_X", any.check("DEF_ABC_X"));
        assertEquals("DEF_ABC_X", any.check("DEF_ABC_X", "PIFrameDataBean", "FrameDataBean"));
        SubsetTokenMatchRule subset = new SubsetTokenMatchRule("r", "KEY_ABC_DEF_GHI");
        assertEquals("DEF_ABC", subset.check("DEF_ABC"));
        assertNull(subset.check("DEF_XYZ"));
    }

    @Test
    public void permutationsOfAPhrase()
    {
        MyPermutations p = new MyPermutations("a_b");
        p.permutations = new HashSet();
        p.permute("", p.phrase);
        assertEquals(new HashSet<String>(java.util.List.of("a_b", "ab_", "_ab", "b_a", "ba_", "_ba")), p.permutations);
    }
}
