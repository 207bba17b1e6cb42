/*
 * Collects a paging flow by writing each emitted PagingData into the view model's pagingState,
 * replacing the previous value.
 */
package net.jalvatec.features.followedvideos

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.myvideos.model.FollowedProgram

class PagingDataCollector(
    private val viewModel: FollowedVideosViewModel,
) : FlowCollector<PagingData<FollowedProgram>> {
  override suspend fun emit(value: PagingData<FollowedProgram>) {
    viewModel.pagingState.value = value
  }
}
