/*
 * Signs a user in by phone with two server calls on one instance. signIn posts the name and phone
 * and, on success, keeps the User-Token header the envelope returns; verify then posts the SMS
 * code under that token. Both calls answer once, through status, with a Resource holding the
 * reply's first StatusEntity. saveCredentials writes the preference keys that UserSession reads
 * back.
 */
package lib.core.data.auth.signin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.StatusEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Phone sign-in against the version's server: a name and phone get a code sent by SMS, the code
 * is then verified under the token the sign-in handed back; the signed-in user is kept in the
 * version's preferences.
 */
public class AuthService {
    interface SignInService {
        @POST("/v2/user/signin")
        Call<ApiResponse<List<StatusEntity>>> signIn(@Body JsonObject body);

        @POST("/v2/user/verify")
        Call<ApiResponse<List<StatusEntity>>> verify(@Header("User-Token") String token, @Body JsonObject body);
    }

    private final UpdateRepository updateRepository;
    private final SignInService service;
    /**
     * Only a successful signIn sets this token, and verify sends it, so verify must follow signIn
     * on the same instance.
     */
    private String signInToken;

    public AuthService(UpdateRepository updateRepository) {
        this.updateRepository = updateRepository;
        String baseUrl = updateRepository.getSettings().getBaseUrl();
        // A trailing slash is added to the base URL because Retrofit's builder requires one.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SignInService.class);
    }

    public LiveData<Resource<StatusEntity>> signIn(String name, String phoneNumber) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("phone", phoneNumber);
        return status(service.signIn(body), true);
    }

    public LiveData<Resource<StatusEntity>> verify(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("verify_code", code);
        // keepToken is false here, so the headers of a verify reply leave the stored token as it
        // is.
        return status(service.verify(signInToken, body), false);
    }

    /**
     * UserSession treats a non-empty user_phone together with logged_in true as a valid session.
     */
    public void saveCredentials(String name, String phoneNumber) {
        updateRepository.putString("user_name", name);
        updateRepository.putString("user_phone", phoneNumber);
        updateRepository.putBoolean("logged_in", true);
    }

    private LiveData<Resource<StatusEntity>> status(Call<ApiResponse<List<StatusEntity>>> call, boolean keepToken) {
        MutableLiveData<Resource<StatusEntity>> result = new MutableLiveData<>();
        call.enqueue(new Callback<ApiResponse<List<StatusEntity>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<StatusEntity>>> call, Response<ApiResponse<List<StatusEntity>>> response) {
                ApiResponse<List<StatusEntity>> body = response.body();
                // Success needs a body, envelope code 200 and at least one data item. A non-2xx
                // reply has no parsed body, so it also lands here, with the HTTP reason message.
                if (body == null || body.getStatus() != ApiResponse.Status.SUCCESS || body.getData() == null || body.getData().isEmpty()) {
                    result.postValue(new ErrorResource<>(body != null ? body.getMessage() : response.message()));
                    return;
                }
                // A successful sign-in that returns no headers map keeps any earlier token.
                if (keepToken && body.getHeaders() != null) {
                    signInToken = body.getHeaders().get("User-Token");
                }
                // Only the first status in the list is handed on.
                result.postValue(new SuccessResource<>(body.getData().get(0)));
            }

            @Override
            public void onFailure(Call<ApiResponse<List<StatusEntity>>> call, Throwable t) {
                // A network or parse failure carries only the throwable's message.
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
