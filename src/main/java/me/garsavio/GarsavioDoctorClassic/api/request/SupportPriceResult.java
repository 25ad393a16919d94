/*
 * Holds the price options plus ideaPrice and its rate; the list is created empty so that parsing
 * can append to it directly.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

public final class SupportPriceResult {
    public ArrayList<SupportPrice> priceList;
    public int ideaPrice;
    public float ideaPriceRate;

    public SupportPriceResult() {
        priceList = new ArrayList<SupportPrice>();
    }
}
