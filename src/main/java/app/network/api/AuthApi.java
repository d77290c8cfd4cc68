package app.network.api;

import com.dalverel.iswmobilesdk.shared.models.core.AuthToken;

import m.w.e_2;
import m.w.o;

/**
 * Wraps the authentication API.
 */
public interface AuthApi {

    /**
     * Requests credentials that can be used to authenticate further API requests.
     *
     * @param grantType type of grant
     * @param scope required scopes
     * @return a call yielding an {@link AuthToken}
     */
    @o("oauth/token")
    @e_2
    m.b<AuthToken> requestToken(@m.w.c_2("grant_type") String grantType,
                                         @m.w.c_2("scope") String scope);
}
