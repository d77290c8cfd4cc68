/*
 * Builds and caches the SDK's Retrofit clients and the services wrapped around them, choosing each
 * base URL by the configured environment and optionally moving it onto a gateway host.
 * serviceCache holds every built object until resetSession swaps in an empty map. The token client
 * authenticates with Basic client credentials, while the card and payment clients pass through
 * bearerInterceptor, which fetches the access token on first need and reuses it afterwards.
 */
package sdk.network

import android.util.Base64

import app.network.api.AuthApi
import app.network.api.CardApi
import app.network.api.TransactionApi

import app.network.service.CardPaymentService
import app.network.service.UssdQrService
import app.network.service.WalletService

import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.Environment

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ServiceLocator {
    val bearerInterceptor: Interceptor = Interceptor {
        addBearerAuth(it)
    }

    /**
     * Encodes clientId:clientSecret from the SDK config; NO_WRAP keeps the value on one line,
     * since a line break would corrupt the header.
     */
    fun addBasicAuth(chain: Interceptor.Chain): Response {
        val config = IswMobileSdk.instance.config
        val credentials = "${config.clientId}:${config.clientSecret}"
        val encodedCredentials = Base64.encodeToString(
            credentials.toByteArray(),
            Base64.NO_WRAP)
        val request =
            chain.request().newBuilder()
                .addHeader("Authorization", "Basic $encodedCredentials")
                .build()
        return chain.proceed(request)
    }

    fun addBearerAuth(chain: Interceptor.Chain): Response {
        // A token is fetched only while accessToken is null, so one successful fetch serves every
        // later request until resetSession replaces it.
        if (accessToken == null) {
            try {
                // Runs synchronously on the interceptor's thread through the auth client, whose
                // only interceptor adds Basic auth, so this request does not re-enter this method.
                val response = provideAuthService()
                    .requestToken("client_credentials", "profile")
                    .execute()
                // A non-success response or a null body leaves the token null, and an IOException
                // is swallowed, so the next intercepted request tries again.
                accessToken = if (response.isSuccessful)
                    response.body()?.accessToken
                else null
            } catch (e: IOException) { }
        }

        val request = chain.request().newBuilder()
            .addHeader("Content-type", "application/json")
            .addHeader("Authorization", "Bearer ${accessToken ?: ""}")
            .build()

        return chain.proceed(request)
    }

    fun provideAuthService(): AuthApi {
        val serviceName = AuthApi::class.java.name
        // Cached under the AuthApi name, so environment and gateway are read only when the client
        // is first built.
        return if (serviceCache.containsKey(serviceName)) {
            // Fetch from cache
            serviceCache[serviceName] as AuthApi
        } else {
            val env = IswMobileSdk.instance.config.env
            val baseUrl = gatewayUrl(when(env){
                Environment.QA -> "https://apps.qa.dalverel.com/passport/"
                Environment.SANDBOX -> "https://sandbox.dalverel.com/passport/"
                Environment.PRODUCTION -> "https://passport.dalverel.com/passport/"
            })

            // build retrofit implementation
            val service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    newHttpClientBuilder()
                        .addInterceptor { addBasicAuth(it) }
                        .build()
                )
                .build()
                .create(AuthApi::class.java)
            // add to cache
            serviceCache[serviceName] = service
            // return service
            service
        }
    }

    /**
     * With the config's gatewayUrl set, the same path on that server instead of the environment's host.
     */
    fun gatewayUrl(url: String): String {
        val gateway = IswMobileSdk.instance.config.gatewayUrl ?: return url
        // Searching from index 8, past the scheme, finds the slash that ends the host; for the
        // sandbox passport URL the kept part is "/passport/", joined to the gateway after its
        // trailing slashes are trimmed.
        return gateway.trimEnd('/') + url.substring(url.indexOf('/', "https://".length))
    }

    // cache service instances
    var serviceCache = HashMap<String, Any>()
    var accessToken: String? = null

    /**
     * reset session, invalidate service cache, and add new access token
     */
    fun resetSession(accessToken: String?) {
        // clear cache
        serviceCache = HashMap()
        // set access token
        this.accessToken = accessToken
    }

    fun provideCardService(): CardPaymentService {
        val serviceName = CardServiceImpl::class.java.name
        if (serviceCache.containsKey(serviceName)) {
            return serviceCache[serviceName] as CardPaymentService
        }

        val apiName = CardApi::class.java.name
        val api: CardApi = if (serviceCache.containsKey(apiName)) {
            // Fetch from cache
            serviceCache[apiName] as CardApi
        } else {
            // Added after bearerInterceptor, so it sees the request with the auth headers on it;
            // BASIC logs request and response lines, not headers or bodies.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC

            val httpClient = newHttpClientBuilder()
                .addInterceptor(bearerInterceptor)
                .addInterceptor(logging)
                .build()

            val env = IswMobileSdk.instance.config.env
            // The card API uses the v2 collections path, unlike the v1 path in
            // providePaymentService.
            val baseUrl = gatewayUrl(when (env) {
                Environment.QA -> "https://qa.dalverel.com/collections/api/v2/"
                Environment.SANDBOX -> "https://sandbox.dalverel.com/collections/api/v2/"
                Environment.PRODUCTION -> "https://webpay.dalverel.com/collections/api/v2/"
            })

            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CardApi::class.java)
                .also {
                    // add to cache
                    serviceCache[apiName] = it
                }
        }

        // build service instance
        return CardServiceImpl(api).also { serviceCache[serviceName] = it }
    }

    /**
     * Each client starts from a new builder, so interceptors added by one provider stay out of the
     * other clients.
     */
    fun newHttpClientBuilder():  OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
    }

    /**
     * This one cached TransactionApi client is shared by the USSD/QR and wallet services here and
     * by the merchant-info service.
     */
    fun providePaymentService(): TransactionApi {
        // fetch payment service from cache
        val serviceName = TransactionApi::class.java.name

        if (serviceCache.containsKey(serviceName)) {
            return serviceCache[serviceName] as TransactionApi
        }

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = newHttpClientBuilder()
            .addInterceptor(bearerInterceptor)
            .addInterceptor(logging)
            .build()

        val env = IswMobileSdk.instance.config.env
        val baseUrl = gatewayUrl(when (env) {
            Environment.QA -> "https://qa.dalverel.com/collections/api/v1/"
            Environment.SANDBOX -> "https://sandbox.dalverel.com/collections/api/v1/"
            Environment.PRODUCTION -> "https://webpay.dalverel.com/collections/api/v1/"
        })

        return Retrofit.Builder().baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TransactionApi::class.java)
            .also {
                // add payment api to cache
                serviceCache[serviceName] = it
            }
    }

    fun provideUssdQrService(): UssdQrService {
        // fetch ussd/qr service from cache
        val serviceName = UssdQrServiceImpl::class.java.name
        // On a miss this also builds or reuses the payment client, so the first call can add two
        // cache entries.
        return if (serviceCache.containsKey(serviceName)) {
            serviceCache[serviceName] as UssdQrService
        } else {
            val paymentService = providePaymentService()
            UssdQrServiceImpl(paymentService)
                .also {
                    // add ussd/QR service to cache
                    serviceCache[serviceName] = it
                }
        }
    }

    fun provideWalletService(): WalletService {
        // fetch wallet service from cache
        val serviceName = WalletServiceImpl::class.java.name
        return if (serviceCache.containsKey(serviceName)) {
            serviceCache[serviceName] as WalletService
        } else {
            val paymentService = providePaymentService()
            WalletServiceImpl(paymentService)
                .also {
                    // add wallet service to cache
                    serviceCache[serviceName] = it
                }
        }
    }
}
