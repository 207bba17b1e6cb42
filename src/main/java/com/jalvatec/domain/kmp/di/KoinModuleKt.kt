/*
 * Declares a Koin module that binds each domain use-case interface to its implementation, so
 * callers can resolve a use case by its interface type. Each entry is a BeanDefinition of
 * Kind.Factory whose lambda builds the implementation around one repository taken from the
 * resolving scope: FeedbackRepository for feedback, ProductRepository for the eight product use
 * cases and ContentRepository for content. The module only describes these definitions, and the
 * instances are built when a use case is requested.
 */
package com.jalvatec.domain.kmp.di

import com.jalvatec.domain.kmp.features.feedback.FeedbackUseCase
import com.jalvatec.domain.kmp.features.feedback.FeedbackUseCaseImpl
import com.jalvatec.kmp.data.features.feedback.repositories.FeedbackRepository
import contentdata.ContentRepository
import contentdomain.ContentUseCase
import contentdomain.ContentUseCaseImpl
import org.koin.dsl.module
import kotlin.collections.emptyList
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import productdata.ProductRepository
import productdomain.AddProductUseCase
import productdomain.AddProductUseCaseImpl
import productdomain.DeleteProductUseCase
import productdomain.DeleteProductUseCaseImpl
import productdomain.GetProductCategoriesUseCase
import productdomain.GetProductCategoriesUseCaseImpl
import productdomain.GetProductUseCase
import productdomain.GetProductUseCaseImpl
import productdomain.GetProductsUseCase
import productdomain.GetProductsUseCaseImpl
import productdomain.PurchaseProductUseCase
import productdomain.PurchaseProductUseCaseImpl
import productdomain.SearchProductsUseCase
import productdomain.SearchProductsUseCaseImpl
import productdomain.UpdateProductUseCase
import productdomain.UpdateProductUseCaseImpl

// Every use case is registered as a factory definition in the root scope.
val sharedUseCaseModule = module {
    // Arguments follow BeanDefinition's order: scope qualifier, bound type, a null qualifier so
    // the type alone identifies the binding, the factory lambda, the kind, and an empty list of
    // secondary types, so the instance is reachable through FeedbackUseCase and not through
    // FeedbackUseCaseImpl. The lambda ignores its parameters argument.
    c3.b_2.c(BeanDefinition<FeedbackUseCase>(uu.b_2.c, FeedbackUseCase::class, null, { scope, _ -> FeedbackUseCaseImpl(scope.a(null, FeedbackRepository::class, null)) }, Kind.Factory, emptyList()), this)
    // Kind.Factory means every request builds a new GetProductsUseCaseImpl, while the
    // ProductRepository handed to it is whatever the scope returns for that class, so the product
    // use cases share one repository only if it is held as a single instance elsewhere.
    c3.b_2.c(BeanDefinition<GetProductsUseCase>(uu.b_2.c, GetProductsUseCase::class, null, { scope, _ -> GetProductsUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<GetProductUseCase>(uu.b_2.c, GetProductUseCase::class, null, { scope, _ -> GetProductUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<AddProductUseCase>(uu.b_2.c, AddProductUseCase::class, null, { scope, _ -> AddProductUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<UpdateProductUseCase>(uu.b_2.c, UpdateProductUseCase::class, null, { scope, _ -> UpdateProductUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<DeleteProductUseCase>(uu.b_2.c, DeleteProductUseCase::class, null, { scope, _ -> DeleteProductUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<SearchProductsUseCase>(uu.b_2.c, SearchProductsUseCase::class, null, { scope, _ -> SearchProductsUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<GetProductCategoriesUseCase>(uu.b_2.c, GetProductCategoriesUseCase::class, null, { scope, _ -> GetProductCategoriesUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    c3.b_2.c(BeanDefinition<PurchaseProductUseCase>(uu.b_2.c, PurchaseProductUseCase::class, null, { scope, _ -> PurchaseProductUseCaseImpl(scope.a(null, ProductRepository::class, null)) }, Kind.Factory, emptyList()), this)
    // Content is the only definition here that draws on ContentRepository. A new use case needs
    // another line of this shape with its own interface type, since each binding is keyed by type
    // alone with no qualifier.
    c3.b_2.c(BeanDefinition<ContentUseCase>(uu.b_2.c, ContentUseCase::class, null, { scope, _ -> ContentUseCaseImpl(scope.a(null, ContentRepository::class, null)) }, Kind.Factory, emptyList()), this)
}
