/*
 * Asserts that the four-argument a call yields an lh and the five-argument one an lg. Each must
 * hold the same data source and output parser objects that were passed in, compared with
 * assertSame.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class llTest {

    @Test
    public void buildsEachParserWithItsSourceAndOutput() {
        gd dataSource = new gd() { };
        fz outputParser = new fz() { };
        lh first = (lh) new ll().a(dataSource, outputParser, (fr) null, null);
        assertSame(dataSource, first.dataSource);
        assertSame(outputParser, first.outputParser);
        lg second = (lg) new ll().a(dataSource, outputParser, null, null, null);
        assertSame(dataSource, second.dataSource);
        assertSame(outputParser, second.outputParser);
    }
}
