package usertokenimpl

import usertoken.UserLoginStateManager
import usertoken.UserTokenManager
import usertoken.UserTokenUseCase

/** The implementations userTokenManagerDomainModule binds (written from it, their only caller). */
class UserTokenUseCaseImpl : UserTokenUseCase

class UserTokenManagerImpl : UserTokenManager

class UserLoginStateManagerImpl : UserLoginStateManager
