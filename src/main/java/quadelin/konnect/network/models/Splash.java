package quadelin.konnect.network.models;

/**
 * The splash reply's item; nothing of it is read.
 */
public class Splash {
}
