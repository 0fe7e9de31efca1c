<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Template page: SUCCESS_0_02</title></head>
<body><h1>Template page: SUCCESS_0_02</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
