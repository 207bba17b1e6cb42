/*
 * Fetches one program's details from the server named in the stored settings and hands the outcome
 * to the page as a Resource, on a LiveData made for each request.
 */
package lib.app.program.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.ProgramEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A program's page: the server's /v2/programs/getProgramDetails (a list of the one program, empty when none). */
public class ProgramViewModel extends ViewModel {
    /**
     * The path is relative, so it is appended to the base URL; the id goes in the program_id query
     * parameter.
     */
    interface ProgramService {
        @GET("v2/programs/getProgramDetails")
        Call<ApiResponse<List<ProgramEntity>>> getProgramDetails(@Query("program_id") int programId);
    }

    private final ProgramService service;

    public ProgramViewModel(UpdateRepository settings) {
        String baseUrl = settings.getSettings().getBaseUrl();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ProgramService.class);
    }

    public LiveData<Resource<List<ProgramEntity>>> getProgram(int programId) {
        MutableLiveData<Resource<List<ProgramEntity>>> result = new MutableLiveData<>();
        service.getProgramDetails(programId).enqueue(new Callback<ApiResponse<List<ProgramEntity>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<ProgramEntity>>> call, Response<ApiResponse<List<ProgramEntity>>> response) {
                ApiResponse<List<ProgramEntity>> body = response.body();
                // An HTTP failure carries the HTTP status code and its reason message.
                if (!response.isSuccessful()) {
                    result.postValue(new ErrorResource<>(response.code(), response.message()));
                } else if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null) {
                    result.postValue(new SuccessResource<>(body.getData()));
                } else {
                    // An envelope error keeps the server's code and message; a successful HTTP
                    // reply with no body gives code 0 and an empty message.
                    result.postValue(new ErrorResource<>(body != null ? body.getCode() : 0, body != null ? body.getMessage() : ""));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<ProgramEntity>>> call, Throwable t) {
                // A network or parse failure carries only the throwable's message.
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
