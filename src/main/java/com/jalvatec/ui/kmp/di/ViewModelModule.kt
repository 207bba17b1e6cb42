/*
 * Registers the shared view models with Koin as factories, so each injection builds a new instance
 * whose dependencies Koin resolves through get().
 */
package com.jalvatec.ui.kmp.di

import com.jalvatec.ui.kmp.features.feedback.FeedBackViewModel

import extras.ExtrasViewModel

import org.koin.dsl.module

import postactions.PostActionsViewModel

internal val sharedViewModelModule = module {

    factory{
        FeedBackViewModel(get())
    }
   factory {
       // Koin resolves each get() by the type of its named parameter.
       PostActionsViewModel(
           getVideoActionUseCase = get(),
           getPostActionUseCase = get(),
           videoLikeActionUseCase = get(),
           postLikesActionUseCase = get(),
           postMediaActionUseCase = get(),
           shareStateUseCase = get(),
           getLangUseCase = get(),
           getPostDetailsActionUseCase = get(),
       )
   }

    factory {
        ExtrasViewModel(get())
    }

}
