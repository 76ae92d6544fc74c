package ru.privitro.kommon.api
