/*
 * Dagger module that binds each domain repository interface to its data-layer implementation. Code
 * that asks for AsesoriaRepository, ChatRepository, PeticionRepository, UserRepository or
 * DateRepository receives the matching DataRepository class. @Binds only aliases types, so each
 * implementation must itself be constructible by Dagger, for example through an @Inject
 * constructor.
 */
package com.tormelio.asistenciaulima.data

import com.tormelio.asistenciaulima.data.repository.AsesoriaDataRepository
import com.tormelio.asistenciaulima.data.repository.ChatDataRepository
import com.tormelio.asistenciaulima.data.repository.DateDataRepository
import com.tormelio.asistenciaulima.data.repository.PeticionDataRepository
import com.tormelio.asistenciaulima.data.repository.UserDataRepository
import com.tormelio.asistenciaulima.domain.repository.AsesoriaRepository
import com.tormelio.asistenciaulima.domain.repository.ChatRepository
import com.tormelio.asistenciaulima.domain.repository.DateRepository
import com.tormelio.asistenciaulima.domain.repository.PeticionRepository
import com.tormelio.asistenciaulima.domain.repository.UserRepository

import dagger.Binds
import dagger.Module

@Module
abstract class DataModule{

    @Binds
    abstract fun bindAsesoriaRepository(repository: AsesoriaDataRepository) : AsesoriaRepository

    @Binds
    abstract fun bindChatRepository(repository: ChatDataRepository) : ChatRepository

    @Binds
    abstract fun bindPeticionRepository(repository: PeticionDataRepository) : PeticionRepository

    @Binds
    abstract fun bindUserRepository(repository: UserDataRepository) : UserRepository

    /**
     * Named bindDatesRepository, but Dagger goes only by the parameter and return types, so this
     * binds DateRepository.
     */
    @Binds
    abstract fun bindDatesRepository(repository: DateDataRepository) : DateRepository

}
