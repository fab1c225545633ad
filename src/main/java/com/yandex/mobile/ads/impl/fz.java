/*
 * Empty interface passed as the output parser to lg and lh.
 */
package com.yandex.mobile.ads.impl;

interface fz {
}
