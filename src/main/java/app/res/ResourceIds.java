package app.res;

/**
 * Abstract holder whose static id is not final, so callers can reassign it.
 */
public abstract class ResourceIds {
    // Raw Android resource id
    public static int resourceId = 2131099915;
}
