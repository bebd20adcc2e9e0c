/*
 * Holds the OAuth scope string, a TokenStore built from the given Context, a retry policy and an
 * optional request initializer; forScopes builds the scope string from a scope collection, and
 * setRequestInitializer returns the builder for chaining.
 */
package app.auth;

import android.content.Context;

import accounts.TokenStore;

import java.util.Collection;

import apiutil.Checks;
import apiutil.ItemJoiner;
import apiutil.RequestInitializer;
import apiutil.RetryPolicy;

public class OAuthTokenBuilder {
    public final String scope;
    public final TokenStore tokenStore;
    public final Context context;
    /**
     * Defaults to RetryPolicy.DEFAULT; requestInitializer stays null until setRequestInitializer
     * is called.
     */
    public RetryPolicy retryPolicy = RetryPolicy.DEFAULT;
    public RequestInitializer requestInitializer;

    public OAuthTokenBuilder(Context context, String oAuthScope) {
        this.tokenStore = new TokenStore(context);
        this.context = context;
        this.scope = oAuthScope;

    }

    public static OAuthTokenBuilder forScopes(Context appContext, Collection<String> scopes) {
        // The && short-circuits, so a null collection reaches Checks.check as false instead of
        // failing on iterator().
        Checks.check(scopes != null && scopes.iterator().hasNext());
        // The scopes are joined with a ' ' separator after an "oauth2: " prefix.
        String scopeToken = "oauth2: " + ItemJoiner.on(' ').join(scopes);
        return new OAuthTokenBuilder(appContext, scopeToken);
    }

    public OAuthTokenBuilder setRequestInitializer(RequestInitializer requestInitializer) {
        this.requestInitializer = requestInitializer;
        return this;
    }
}
