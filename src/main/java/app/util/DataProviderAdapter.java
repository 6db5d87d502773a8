package app.util;

import app.graph.DataProvider;

/**
 * Base of data providers that compute their values in get.
 */
public abstract class DataProviderAdapter implements DataProvider {
}
