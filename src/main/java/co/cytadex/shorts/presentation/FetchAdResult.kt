package co.cytadex.shorts.presentation
