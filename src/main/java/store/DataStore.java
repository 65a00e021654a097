package store;

/**
 * Type of ModuleTablette's dataStore field. No caller uses a member of it, so it has none.
 */
public class DataStore {
}
