package app.network.api;

import com.dalverel.iswmobilesdk.shared.models.core.AuthToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
    @POST("oauth/token")
    @FormUrlEncoded
    Call<AuthToken> requestToken(@Field("grant_type") String grantType,
                                         @Field("scope") String scope);
}
