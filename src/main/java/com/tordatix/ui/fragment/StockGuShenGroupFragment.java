/*
 * Uses StockRNFragment unchanged, with no arguments or events of its own.
 */
package com.tordatix.ui.fragment;

public class StockGuShenGroupFragment extends StockRNFragment {
}
